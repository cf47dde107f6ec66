package com.fendaria.follow.v2.activity;

/**
 * Refreshes the whole trend screen, readings request included; run on the UI thread.
 */
final class ScreenRefreshTask implements Runnable {

	private final TrendScreenActivity activity;

	ScreenRefreshTask(TrendScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshScreen();
		activity.updateNoInternetMessage();
	}
}
