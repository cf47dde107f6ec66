package com.fendaria.follow.v2.activity;

/**
 * Shows the readings the controller holds now and the connection message, without asking for new
 * readings; run on the UI thread.
 */
final class UiRefreshTask implements Runnable {

	private final TrendScreenActivity activity;

	UiRefreshTask(TrendScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshTrendViews();
		activity.updateNoInternetMessage();
	}
}
