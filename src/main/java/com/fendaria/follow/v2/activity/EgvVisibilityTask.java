package com.fendaria.follow.v2.activity;

import com.fendaria.follow.region5.mmol.R;

/**
 * Sets the visibility of the trend screen's glucose value; run on the UI thread.
 */
final class EgvVisibilityTask implements Runnable {

	private final TrendScreenActivity activity;
	private final int visibility;

	EgvVisibilityTask(TrendScreenActivity activity, int visibility) {
		this.activity = activity;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.trendscreen_egv).setVisibility(visibility);
	}
}
