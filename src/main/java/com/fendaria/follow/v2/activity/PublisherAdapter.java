package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.model.ConnectionStatus;
import com.fendaria.follow.v2.model.ReadingDto;
import com.fendaria.follow.v2.model.SubscriptionDto;
import com.fendaria.follow.v2.util.Units;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The dashboard's rows: each followed person with the latest reading and its trend arrow. In
 * ReadOnly mode a tap opens the person's trend screen; in Editing mode each row's toggle picks it
 * for removal (Removing mode), and the picked row's Remove button cancels the subscription.
 */
class PublisherAdapter extends BaseAdapter {

    private final DashboardActivity activity;
    private final FollowController controller;
    private List<SubscriptionDto> subscriptions = new ArrayList<SubscriptionDto>();
    private EditMode mode = EditMode.ReadOnly;
    // Set from bus threads; the rows read it when they are next drawn.
    private volatile boolean refreshing = false;

    /** Positions of the rows picked for removal. */
    final Set<Integer> selectedItems = new HashSet<Integer>();

    PublisherAdapter(DashboardActivity activity, FollowController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /** Must run on the UI thread. */
    void setSubscriptions(List<SubscriptionDto> subscriptions) {
        this.subscriptions = new ArrayList<SubscriptionDto>(subscriptions);
        notifyDataSetChanged();
    }

    /** Must run on the UI thread. */
    void refreshStarted() {
        refreshing = true;
        notifyDataSetChanged();
    }

    void refreshFinished() {
        refreshing = false;
    }

    EditMode getMode() {
        return mode;
    }

    void setMode(EditMode mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subscriptions.size();
    }

    @Override
    public SubscriptionDto getItem(int position) {
        return subscriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.dashboard_publisher_row, parent, false);
        final SubscriptionDto subscription = getItem(position);
        boolean picked = mode == EditMode.Removing && selectedItems.contains(position);

        ((TextView) row.findViewById(R.id.publisher_row_name)).setText(subscription.getName());
        TextView readingView = (TextView) row.findViewById(R.id.publisher_row_reading);
        ImageView arrowView = (ImageView) row.findViewById(R.id.publisher_row_arrow);
        ReadingDto reading = subscription.getLatestReading();
        if (!subscription.isActive() || reading == null) {
            readingView.setText(R.string.t_dashes);
            arrowView.setVisibility(View.INVISIBLE);
        } else if (subscription.getConnectionStatus() == ConnectionStatus.Disconnected) {
            readingView.setText(R.string.t_status_disconnected);
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            readingView.setText(Units.formatGlucose(reading.getValue()) + " " + Units.getUnitsLabel());
            int trend = reading.getTrend();
            // Arrows as on the trend screen.
            if (trend > 0 && trend < TrendViewBinder.TREND_ARROWS.length) {
                arrowView.setImageResource(TrendViewBinder.TREND_ARROWS[trend]);
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.INVISIBLE);
            }
        }
        row.findViewById(R.id.publisher_row_refreshing).setVisibility(refreshing ? View.VISIBLE : View.GONE);

        View toggle = row.findViewById(R.id.publisher_row_remove_toggle);
        toggle.setVisibility(mode == EditMode.ReadOnly ? View.GONE : View.VISIBLE);
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the picked row takes the pick back.
                boolean wasPicked = mode == EditMode.Removing && selectedItems.contains(position);
                selectedItems.clear();
                if (wasPicked) {
                    setMode(EditMode.Editing);
                } else {
                    selectedItems.add(position);
                    setMode(EditMode.Removing);
                }
            }
        });

        View remove = row.findViewById(R.id.publisher_row_remove);
        remove.setVisibility(picked ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItems.clear();
                setMode(EditMode.Editing);
                // The list comes back by CancelSubscriptionEvent, or CancelSubscriptionErrorEvent.
                controller.cancelSubscription(subscription.getAccount().getSubscriptionId());
            }
        });

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an active person has a trend screen, and only outside the edit modes.
                if (mode == EditMode.ReadOnly && subscription.isActive()) {
                    Intent intent = new Intent(activity, TrendScreenActivity.class);
                    intent.putExtra("com.fendaria.follow.subscriptionGuid", subscription.getAccount().getSubscriptionId());
                    activity.startActivity(intent);
                }
            }
        });
        return row;
    }
}
