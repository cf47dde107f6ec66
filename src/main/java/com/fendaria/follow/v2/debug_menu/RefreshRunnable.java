package com.fendaria.follow.v2.debug_menu;

/**
 * Builds a debug list's rows again and shows them; run on the UI thread.
 */
final class RefreshRunnable implements Runnable {

	private final BasicListActivity activity;

	RefreshRunnable(BasicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setUpList();
	}
}
