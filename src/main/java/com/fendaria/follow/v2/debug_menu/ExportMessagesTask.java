package com.fendaria.follow.v2.debug_menu;

import android.os.AsyncTask;

/**
 * Writes the stored Firebase messages to a file off the UI thread, then offers to e-mail it.
 */
final class ExportMessagesTask extends AsyncTask<Void, Void, String> {

	private final FirebaseInfoActivity activity;

	ExportMessagesTask(FirebaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return activity.exportMessagesToFile();
	}

	@Override
	protected void onPostExecute(String path) {
		activity.emailMessages(path);
	}
}
