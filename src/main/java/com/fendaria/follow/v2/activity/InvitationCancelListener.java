package com.fendaria.follow.v2.activity;

import android.content.DialogInterface;

/**
 * Back on the invitation screen's alert leaves the screen, as OK does.
 */
class InvitationCancelListener implements DialogInterface.OnCancelListener
{
	private final InvitationActivity activity;

	InvitationCancelListener(InvitationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.exitToParent();
	}
}
