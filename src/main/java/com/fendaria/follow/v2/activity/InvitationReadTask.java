package com.fendaria.follow.v2.activity;

import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.events.InvitationReadEvent;
import com.fendaria.follow.v2.model.FollowedUser;

/**
 * Shows the invitation that was read: who sent it, and the Accept and Not Now buttons. The read
 * invitation becomes the controller's pending one, which the acceptance screen accepts. Runs on
 * the UI thread.
 */
class InvitationReadTask implements Runnable
{
	private final InvitationActivity activity;
	private final InvitationReadEvent event;

	InvitationReadTask(InvitationActivity activity, InvitationReadEvent event)
	{
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run()
	{
		FollowedUser invitation = event.getInvitation();
		activity.controller.setCachedInvitation(invitation);
		activity.dismissProgress();

		TextView blurb = (TextView) activity.findViewById(R.id.invite_inviteblurb);
		blurb.setText(activity.getString(R.string.invitation_blurb, invitation.getDisplayName()));
		blurb.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.invite_btn_accept).setEnabled(true);
		activity.findViewById(R.id.invite_btn_not_now).setEnabled(true);
	}
}
