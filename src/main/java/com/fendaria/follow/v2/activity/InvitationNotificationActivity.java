package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.events.InvitationReadErrorEvent;
import com.fendaria.follow.v2.events.SubscriptionsListEvent;
import com.fendaria.follow.v2.model.FollowedUser;
import com.fendaria.follow.v2.test.model.TestAlertSetting;
import com.fendaria.follow.v2.test.model.TestInvitation;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Accepts the pending invitation, the one InvitationActivity read. Once the accepted person is in
 * the subscription list, the dashboard opens; a refused acceptance is shown and can be tried again.
 */
public class InvitationNotificationActivity extends DependencyInjectionActivity
{
	@Inject Bus bus;
	@Inject FollowController controller;

	/** Set by Accept; until then list events are not this screen's answer. */
	private boolean accepting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_notification);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		bus.register(this);

		FollowedUser invitation = controller.getPendingInvitation();
		TextView message = (TextView) findViewById(R.id.invitation_notification_message);
		StringBuilder alerts = new StringBuilder();
		if (invitation == null)
		{
			message.setText(R.string.invitation_notification_none);
		}
		else
		{
			String name = invitation.getDisplayName();
			message.setText(getString(R.string.invitation_notification_message, name != null ? name : getString(R.string.invitation_notification_unnamed)));
			// Only an invitation made up by the test hooks carries alerts.
			if (invitation instanceof TestInvitation)
			{
				for (TestAlertSetting alert : ((TestInvitation) invitation).getAlerts())
				{
					alerts.append(alert.describe(this)).append('\n');
				}
			}
		}
		((TextView) findViewById(R.id.invitation_notification_alerts)).setText(alerts);
		findViewById(R.id.invitation_notification_accept).setEnabled(invitation != null && !accepting);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		bus.unregister(this);
	}

	public void onClickAccept(View view)
	{
		accepting = true;
		view.setEnabled(false);
		showProgress(false);
		controller.acceptInvitation();
	}

	public void onClickBack(View view)
	{
		finish();
	}

	@Subscribe
	@SuppressWarnings("unused")
	public void evSubscriptions(SubscriptionsListEvent event)
	{
		if (!accepting)
		{
			return;
		}
		accepting = false;
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				dismissProgress();
				startActivity(new Intent(InvitationNotificationActivity.this, DashboardActivity.class));
				// The invitation screens are done, so Back cannot return to them.
				finishAffinity();
			}
		});
	}

	@Subscribe
	@SuppressWarnings("unused")
	public void evAcceptError(final InvitationReadErrorEvent event)
	{
		if (!accepting)
		{
			return;
		}
		accepting = false;
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				dismissProgress();
				findViewById(R.id.invitation_notification_accept).setEnabled(true);
				// The fault codes are shown as the invitation screen shows them.
				String[] text = InvitationActivity.errorText(InvitationNotificationActivity.this, event.getError());
				DpAlert.showAlertMessage(InvitationNotificationActivity.this, text[0], text[1]);
			}
		});
	}
}
