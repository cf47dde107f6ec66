/*
 * Keeps its own copy of the list screen's faqs, taken on each reload, so the rows change only when
 * reload runs. Each row is a simple_list_item_1 TextView, reused when the list hands one back. A
 * click listener on the row starts FaqItemActivity with the heading and URL extras and the forward
 * slide.
 */
package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.model.FaqItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ headings, one row each; a tap opens the heading's page in FaqItemActivity.
 */
class FaqListAdapter extends BaseAdapter {

    private final FaqListActivity activity;
    /**
     * Starts empty, so getCount returns 0 before the first reload.
     */
    private List<FaqItem> faqs = new ArrayList<FaqItem>();

    /** The headings come from the list screen's FaqListEvent, not from the controller. */
    FaqListAdapter(FaqListActivity activity, FollowController controller) {
        this.activity = activity;
    }

    /** Takes the list screen's latest headings. Must run on the UI thread. */
    void reload() {
        // The copy keeps the adapter unaffected by changes to the activity's list between reloads;
        // a null list shows no rows.
        faqs = activity.faqs != null ? new ArrayList<FaqItem>(activity.faqs) : new ArrayList<FaqItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return faqs.size();
    }

    @Override
    public FaqItem getItem(int position) {
        return faqs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when a reload reorders the headings.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row is inflated from simple_list_item_1, whose root is a
        // TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
        final FaqItem faq = getItem(position);
        row.setText(faq.getTitle());
        // The listener is replaced each time the row is bound, so a reused row opens the item it
        // now shows, not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FaqItemActivity.class);
                intent.putExtra("TITLE", faq.getTitle());
                intent.putExtra("URL", faq.getUrl());
                activity.startActivity(intent);
                // Called right after startActivity, so the page slides in from the right; this
                // mirrors the slide FaqItemActivity plays on finish.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        return row;
    }
}
