package com.fendaria.follow.v2.activity;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.model.EgvReading;
import com.fendaria.follow.v2.model.SubscriptionDto;
import com.fendaria.follow.v2.util.AutoFitTextView;
import com.fendaria.follow.v2.util.Clock;
import com.fendaria.follow.v2.util.Units;

import java.util.List;

/**
 * Shows the newest reading of a connected subscription on the trend screen: the value in the
 * current units, its trend arrow and how long ago it was taken.
 */
final class TrendViewBinder {

	/**
	 * Arrow of each trend number: 1 double up, 2 up, 3 forty-five up, 4 flat, 5 forty-five down,
	 * 6 down, 7 double down. Any other number (0 none, 8 not computable, 9 out of range) shows no
	 * arrow.
	 */
	static final int[] TREND_ARROWS = { 0, R.drawable.trend_double_up, R.drawable.trend_single_up,
			R.drawable.trend_forty_five_up, R.drawable.trend_flat, R.drawable.trend_forty_five_down,
			R.drawable.trend_single_down, R.drawable.trend_double_down };

	private TrendViewBinder() {}

	static void bind(TrendScreenActivity activity, SubscriptionDto subscription, AutoFitTextView egvView, TextView unitsView,
			TextView delayView, ImageView trendArrowView, FollowController followController) {
		Resources resources = activity.getResources();
		egvView.setTextColor(resources.getColor(R.color.dex_glucose_black));
		unitsView.setText(Units.getUnitsLabel());

		// The readings are oldest first, so the last one is the newest.
		List<EgvReading> readings = followController.getReadings(subscription.getAccount().getSubscriptionId());
		if (readings.isEmpty()) {
			egvView.setText(activity.getString(R.string.t_dashes));
			delayView.setText("");
			trendArrowView.setVisibility(View.INVISIBLE);
			return;
		}
		EgvReading newest = readings.get(readings.size() - 1);
		egvView.setText(Units.formatGlucose(newest.getValue()));

		int trend = newest.getTrend();
		if (trend > 0 && trend < TREND_ARROWS.length) {
			trendArrowView.setImageResource(TREND_ARROWS[trend]);
			trendArrowView.setVisibility(View.VISIBLE);
		} else {
			trendArrowView.setVisibility(View.INVISIBLE);
		}

		// A reading time in the future counts as taken just now.
		int minutes = (int) (Math.max(0L, Clock.now() - newest.getTimestamp()) / DateUtils.MINUTE_IN_MILLIS);
		delayView.setText(activity.getString(R.string.t_time_ago,
				resources.getQuantityString(R.plurals.minutes, minutes, minutes)));
	}
}
