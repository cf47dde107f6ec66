package com.fendaria.follow.v2.activity;

/**
 * Shows an invitation error in the invitation screen's alert dialog, which leaves the screen when
 * closed. Runs on the UI thread.
 */
class InvitationErrorTask implements Runnable
{
	private final InvitationActivity activity;
	private final String title;
	private final String message;
	private final String status;

	InvitationErrorTask(InvitationActivity activity, String title, String message, String status)
	{
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.status = status;
	}

	@Override
	public void run()
	{
		activity.showAlertDialog(title, message, status);
	}
}
