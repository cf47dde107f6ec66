/*
 * Shows the subscription list, keeps it fresh and lets the user switch it into edit mode. onResume
 * shows the controller's cached subscriptions at once, asks for a refresh and starts a countdown
 * timer. List and cancellation events from the bus then reach showPublisherList on the UI thread
 * through publishSubscribers. connectionStatus carries the no-internet state between events, and
 * refreshNoInternetMessage redraws it. The adapter owns the edit mode, and refreshEditControls
 * derives the edit button label and about icon visibility from it. A
 * CommunicationsUnavailableEvent with a compatibility issue hands over to CompatabilityActivity.
 */
package com.fendaria.follow.v2.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

@SuppressWarnings({"unchecked", "FieldCanBeLocal", "unused","EmptyMethod"})
public class DashboardActivity extends DependencyInjectionActivity {

    @Inject NotificationPublisher notificationPublisher;

    @Inject FollowController  controller;
    @Inject Bus bus;


    /** Publisher list for adapting information sent from the controller.  */
    PublisherAdapter publisherAdapter;

    private Button editButton;
    private ImageView aboutButton;

    // Holds the no-internet state across events. A successful list clears it, and each list error
    // updates it with the error.
    private NoInternetStatus connectionStatus = new NoInternetStatus();

    // runs for 5 minutes, ticking every 5 seconds
    final DashboardRefreshTimer refreshTimer = new DashboardRefreshTimer(DashboardActivity.this, 300000L, 5000L);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        publisherAdapter = new PublisherAdapter(this, controller);

        ListView publisherListView = (ListView) findViewById(R.id.dashboard_publisher_list);
        publisherListView.setAdapter(publisherAdapter);

        editButton = (Button) findViewById(R.id.dashboard_edit);
        aboutButton = (ImageView) findViewById(R.id.dashboard_btn_about);

        showProgress(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see the newest one when the
        // activity is reused instead of recreated.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // otto event bus subscribe
        bus.register(this);

        hideProgress();

        notificationPublisher.cancelNotifications();

        // refreshStarted comes before the cached list is shown and the refresh is requested; the
        // list and list-error handlers call the matching refreshFinished.
        publisherAdapter.refreshStarted();

        // Cached subscriptions are drawn immediately so the screen is not blank while
        // refreshSubscriptions runs.
        showPublisherList(controller.getSubscriptions());
        // refreshing UI to reflect connectivity state...
        refreshNoInternetMessage();

        controller.refreshSubscriptions();

        editButton.setEnabled(!publisherAdapter.isEmpty());

        // 300000 ms split into 5000 ms ticks gives 60 ticks; onPause cancels the timer again.
        refreshTimer.start();

        controller.setCurrentActivity(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
        refreshTimer.cancel();
    }

    // Publisher List

    @Override
    public void onBackPressed() {
        // leave edit mode first
        if ( publisherAdapter.getMode().equals(EditMode.Editing) ) {
            // Only Editing is intercepted; in Removing or ReadOnly mode back goes to the default
            // handling. Passing null is fine because onClickEditShareList does not use its view.
            onClickEditShareList(null);
            return;
        }

        super.onBackPressed();
    }

    @Subscribe
    public void evListSubscriberAccountSubscriptions(final com.fendaria.follow.v2.events.SubscriptionsListEvent event){
        // if we get data, then we have internet connectivity this time around...
        connectionStatus.clearError();
        publisherAdapter.refreshFinished();
        publishSubscribers(event.getSubscriptions());
    }

    @Subscribe
    public void evListSubscriberAccountSubscriptionsError(final com.fendaria.follow.v2.events.SubscriptionsListErrorEvent error){

        // The error is recorded in connectionStatus, then the controller's cached subscriptions
        // are shown again so the list stays populated despite the failed refresh.
        connectionStatus.refreshWithError(getApplicationContext(), error.getError());

        List<com.fendaria.follow.v2.model.SubscriptionDto> subscribers = controller.getSubscriptions();
        publisherAdapter.refreshFinished();
        publishSubscribers(subscribers);
    }


    /** Receives notification of the start of a subscription cancellation. */
    @Subscribe
    public void evCancelSubscriptionStarted(com.fendaria.follow.v2.events.CancelSubscriptionStartedEvent event){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /** Receives notification of the cancellation of a subscription. */
    @Subscribe
    public void evCancelSubscription(com.fendaria.follow.v2.events.CancelSubscriptionEvent event){
        // The event carries the updated list. The edit button is then refreshed on the UI thread,
        // since the list may now be empty.
        List<com.fendaria.follow.v2.model.SubscriptionDto> subscribers = event.getSubscriptions();
        publishSubscribers(subscribers);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshEditButton();
            }
        });
    }

    /** Receives notification of failure to cancel a subscription. */
    @Subscribe
    public void evCancelSubscriptionError(com.fendaria.follow.v2.events.CancelSubscriptionErrorEvent error) {
        // On failure the list is redisplayed from the controller's current subscriptions.
        List<com.fendaria.follow.v2.model.SubscriptionDto> subscribers = controller.getSubscriptions();
        publishSubscribers(subscribers);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshEditButton();
            }
        });
    }


    final void refreshEditControls(){
        String editText = getString(R.string.button_edit_text);
        String doneText = getString(R.string.button_edit_done);
        // Adapter owns the work/edit mode state
        Boolean inEditMode = ( publisherAdapter.getMode() == EditMode.ReadOnly || publisherAdapter.isEmpty() ) ? false : true;
        editButton.setText(inEditMode ? doneText : editText);

        aboutButton.setVisibility(inEditMode ? View.INVISIBLE : View.VISIBLE);

        // Selections are dropped on every refresh, so switching modes starts with nothing
        // selected.
        publisherAdapter.selectedItems.clear();
        publisherAdapter.notifyDataSetChanged();
    }









    final void refreshNoInternetMessage(){
        connectionStatus.refresh(getApplicationContext());// get the warning... if any.
        String m = connectionStatus.getMessage();

        TextView v = (TextView) findViewById(R.id.dashboard_no_internet);

        // An empty message means connected, so the banner is hidden and its text cleared;
        // otherwise the message is shown.
        if ( !m.isEmpty() ) {
            v.setVisibility(View.VISIBLE);
            v.setText(m);
        }
        else {
            v.setVisibility(View.GONE);
            v.setText("");
        }

    }

    // Callable from any thread: the list is shown through runOnUiThread.
    private void publishSubscribers(final List<com.fendaria.follow.v2.model.SubscriptionDto> subscribers){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPublisherList(subscribers);
            }
        });
    }

   final void showPublisherList(List<com.fendaria.follow.v2.model.SubscriptionDto> subscribers) {

        refreshNoInternetMessage();

        publisherAdapter.setSubscriptions(subscribers);

        // An empty list swaps the list view for the empty-state container and disables edit.
        // refreshEditControls then resets the label and about icon, because an empty list cannot
        // be in edit mode. The non-empty branch leaves the current mode untouched.
        if ( subscribers.isEmpty() ) {
            findViewById(R.id.dashboard_publisher_list).setVisibility(View.GONE);
            findViewById(R.id.dashboard_noPeopleContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.dashboard_edit).setEnabled(false);

            refreshEditControls();
        }
        else {
            findViewById(R.id.dashboard_publisher_list).setVisibility(View.VISIBLE);
            findViewById(R.id.dashboard_noPeopleContainer).setVisibility(View.GONE);
            findViewById(R.id.dashboard_edit).setEnabled(true);
        }

    }


    public void onClickEditShareList(@SuppressWarnings("unused") View button) {
        // Editing and Removing both switch back to ReadOnly; any other mode enters Editing.
        if (publisherAdapter.getMode() == EditMode.Editing || publisherAdapter.getMode() == EditMode.Removing) {
            publisherAdapter.setMode(EditMode.ReadOnly);
        } else {
            // not in an "edit" state, so get into one...
            publisherAdapter.setMode(EditMode.Editing);
        }

        refreshEditControls();

        // About visibility is set again from the mode alone. So with an empty list in Editing mode
        // the icon ends up hidden, even though refreshEditControls showed it.
        if (publisherAdapter.getMode() == EditMode.Editing || publisherAdapter.getMode() == EditMode.Removing)
            findViewById(R.id.dashboard_btn_about).setVisibility(View.INVISIBLE);
        else
            findViewById(R.id.dashboard_btn_about).setVisibility(View.VISIBLE);

    }

    public void onClickAboutScreen(@SuppressWarnings("unused") View button) {
        // The new screen slides in from the right while this one slides out to the left.
        startActivity(new Intent(DashboardActivity.this, AboutScreenActivity.class),
                      ActivityOptions.makeCustomAnimation(this,
                                                          R.anim.slide_in_right,
                                                          R.anim.slide_out_left).toBundle());
    }



    @Subscribe
    public void evRefreshScreen(com.fendaria.follow.v2.events.RefreshScreenEvent event){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshNoInternetMessage();
                refreshEditControls();
            }
        });
    }


    @Subscribe
    public void event(com.fendaria.follow.v2.events.CommunicationsUnavailableEvent communicationsUnavailableEvent) {
        // Only a compatibility issue leads anywhere; otherwise the event is ignored.
        if (controller.hasCompatibilityIssue()) {

            Intent intent = new Intent(DashboardActivity.this, CompatabilityActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                  .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            com.fendaria.follow.v2.model.CompatibilityInfo compatInfo = controller.getCompatibilityInfo();

            // These four extra keys are the ones CompatabilityActivity reads in onResume, and it
            // compares the validity name against strings such as ValidEnvironmentWarn.
            intent.putExtra("validity", compatInfo.getValidity().getName());
            intent.putExtra("msg",      compatInfo.getDetails().getMessage());
            intent.putExtra("upgradeurl",compatInfo.getDetails().getUpgradeUrl());
            intent.putExtra("moreinfourl",compatInfo.getDetails().getMoreInfoUrl());

            startActivity(intent);

            // The dashboard finishes so it is not left beneath the compatibility screen.
            finish();
        }
    }

    /** Enables the edit button when the list has entries and refreshes the edit controls. */
    void refreshEditButton() {
        findViewById(R.id.dashboard_edit).setEnabled(!publisherAdapter.isEmpty());
        refreshEditControls();
    }

    void startRefreshIfIdle() {
        // Checking isRefreshing first avoids starting a second refresh while one is running.
        if (!controller.isRefreshing()) {
            controller.startRefresh();
        }
    }

    void onRefreshTick() {
        refreshNoInternetMessage();
        long lastRefresh = controller.getLastRefreshTime();
        // A last refresh time of 0 means no refresh has happened yet.
        boolean neverRefreshed = 0L == lastRefresh;
        List<com.fendaria.follow.v2.model.SubscriptionDto> subscribers = controller.getSubscriptions();
        // With no subscribers and an earlier refresh, nothing happens beyond the banner update
        // above.
        if (subscribers.size() > 0 || neverRefreshed) {
            long slowInterval = 300000L;
            long latestReading = 0L;
            for (com.fendaria.follow.v2.model.SubscriptionDto subscriber : subscribers) {
                com.fendaria.follow.v2.model.ReadingDto reading = subscriber.getLatestReading();
                // Null readings are skipped. If none exist, latestReading stays 0, so the age
                // equals now and the slow 300000 ms interval applies.
                if (reading != null && reading.getTimestamp() > latestReading) {
                    latestReading = reading.getTimestamp();
                }
            }
            long now = com.fendaria.follow.v2.util.Clock.now();
            // refresh every minute while the newest reading is under 7.5 minutes old, otherwise every 5 minutes
            if (now - lastRefresh >= (now - latestReading < 450000L ? 60000L : slowInterval)) {
                publisherAdapter.refreshStarted();
                controller.refreshSubscriptions();
                return;
            }
            // Between refreshes the rows are redrawn without new data.
            publisherAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void event(com.fendaria.follow.v2.events.ServerStatusEvent event){
        // no action
    }

}
