package com.fendaria.follow.v2.activity;

import android.content.DialogInterface;

/**
 * OK on the invitation screen's alert: the invitation cannot go on, so the screen is left.
 */
class InvitationAcceptListener implements DialogInterface.OnClickListener
{
	private final InvitationActivity activity;

	InvitationAcceptListener(InvitationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.exitToParent();
	}
}
