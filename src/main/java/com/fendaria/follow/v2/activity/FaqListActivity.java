/*
 * Shows a list of FAQ headings whose content arrives asynchronously over the Otto bus. onCreate
 * builds the FAQ URL from a string resource plus the controller's language suffix, gives it to the
 * controller and attaches a FaqListAdapter to the list view. The activity is registered on the bus
 * only between onResume and onPause. The two subscriber methods store the received list or react
 * to an error by posting a task to the UI thread. Closing the screen always plays a slide-out
 * animation.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.fendaria.follow.v2.events.FaqListEvent;
import com.fendaria.follow.v2.events.FaqListErrorEvent;
import com.fendaria.follow.v2.model.FaqItem;

import java.util.List;

import javax.inject.Inject;

public class FaqListActivity extends DependencyInjectionActivity {
    @Inject Bus bus;
    @Inject FollowController controller;

    FaqListAdapter adapter;
    List<FaqItem> faqs;

    private ListView faqList;
    private String faqUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        faqUrl = getResources().getString(R.string.faq_headings_url);

        // the build region is fixed to "ous", so the suffix is always appended
        if(!"ous".equalsIgnoreCase("us"))
            faqUrl += controller.getLanguageSuffix();

        setContentView(R.layout.activity_faq_list);

        setLoading(false);

        // The adapter is built with the same controller whose FAQ URL was just set.
        controller.setFaqUrl(faqUrl);
        adapter = new FaqListAdapter(this, controller);

        faqList = (ListView)findViewById(R.id.faq_faqList);
        faqList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Registration comes before setFaqUrl so that any event the controller posts in response
        // can reach this subscriber.
        bus.register(this);

        controller.setFaqUrl(faqUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While paused the activity is off the bus, so FAQ list and error events posted then are
        // not delivered here.
        bus.unregister(this);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void evFaqList(FaqListEvent event) {
        // The list is kept in a package-visible field because FaqListLoadTask receives only the
        // activity and must reach the data through it.
        faqs = event.getFaqs();
        runOnUiThread(new FaqListLoadTask(this));
        // The progress indicator is dismissed right after the load task is queued, not after it
        // runs.
        dismissProgress();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void evFaqListError(FaqListErrorEvent errorEvent) {
        // The error path queues its task but does not call dismissProgress itself.
        runOnUiThread(new FaqListErrorTask(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so every close (back key, back button or direct finish) uses
        // the slide_in_left / slide_out_right pair.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @SuppressWarnings("unused")
    public void onClickBack(View view) {
        // Takes a View so it can serve as a layout click handler for the back control.
        finish();
    }
}
