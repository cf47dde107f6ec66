package com.fendaria.follow.v2.debug_menu;

import android.widget.Toast;

/**
 * Shows a short toast with the given text; run on the main thread.
 */
final class ToastRunnable implements Runnable {

	private final String message;

	ToastRunnable(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(BasicListActivity.appContext, message, Toast.LENGTH_SHORT).show();
	}
}
