/*
 * Displays an invitation whose id arrives in the launching intent, and handles reading, accepting
 * or dismissing it. On each resume it registers on the bus and reads the id from the extras,
 * leaving through exitToParent when the id is empty. Otherwise it disables the buttons, shows
 * loading, then either warns that the follow limit is reached or asks the controller to read the
 * invitation. Read and error events from the bus become UI-thread tasks, and errorText maps a
 * ServerError to title, message and status strings. Back, Not now and an empty id all leave
 * through exitToParent, which cancels the invitation before navigating up.
 */
package com.fendaria.follow.v2.activity;

import android.app.AlertDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.Logger;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.fendaria.follow.v2.events.InvitationReadEvent;
import com.fendaria.follow.v2.events.InvitationReadErrorEvent;
import com.fendaria.follow.v2.errors.ServerError;

import javax.inject.Inject;

public class InvitationActivity extends DependencyInjectionActivity
{
	@Inject Bus bus;
	@Inject FollowController controller;
	@Inject Logger logger;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_invitation);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// onResume follows onNewIntent, so storing the new intent makes onResume read the new
		// invitation id instead of the one the activity started with.
		setIntent(intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
        // Registration comes before readInvitation so any read or error event posted in response
        // can reach this activity.
        bus.register(this);
        
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle and a missing key both yield the empty string, which sends the
        // flow to exitToParent below.
        String invitationId = extras != null ? extras.getString("com.fendaria.follow.invitationId", "") : "";
        
        if(invitationId.isEmpty())
        {
            DexLog.d("InvitationLog", "InvitationId was empty, leaving activity.");
            exitToParent();
            return;
        }
        
        if(DexLog.FLAG) DexLog.d("InvitationLog", "Opening invitation: " + invitationId);
        
        ((TextView)findViewById(R.id.invitation_id)).setText(invitationId);
        // Both buttons start disabled and the blurb hidden while the invitation is loading;
        // nothing in this class enables them again.
        findViewById(R.id.invite_btn_accept).setEnabled(false);
        findViewById(R.id.invite_btn_not_now).setEnabled(false);
        setLoading(true);
        findViewById(R.id.invite_inviteblurb).setVisibility(View.GONE);
        
        // Five is the cutoff: with 5 subscriptions, 5 >= 5 holds, so the invitation is not read
        // and the dialog status reads "Number publishers: 5".
        boolean reachedFollowLimit = controller.getSubscriptions().size() >= 5;
        
        if(reachedFollowLimit) 
            showAlertDialog(getString(R.string.t_invitation_followers_reached_title),getString(R.string.t_invitation_followers_reached_message),
                    "Number publishers: "+controller.getSubscriptions().size());
        else
            controller.readInvitation(invitationId);
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		bus.unregister(this);
	}
	@Override
	public void onBackPressed()
	{
		// Does not call super, so the default finish is replaced by exitToParent, which also
		// cancels the invitation.
		exitToParent();
	}
	
	@SuppressWarnings("unused")
	public void onClickNotNow(View view)
	{
	    exitToParent();
	}
	
	@SuppressWarnings("unused")
	public void onClickAccept(View view)
	{
		// Accept only opens InvitationNotificationActivity; it does not cancel the invitation or
		// close this screen.
		Intent notificationIntent = new Intent(this, InvitationNotificationActivity.class);
		startActivity(notificationIntent);
	}
	
	@Subscribe
    @SuppressWarnings("unused")
	public void evInvitationRead(InvitationReadEvent event)
	{
		// The whole event is passed to the task, which runs on the UI thread.
		runOnUiThread(new InvitationReadTask(this, event));
	}
	
	@Subscribe
    @SuppressWarnings("unused")
	public void evInvitationReadError(InvitationReadErrorEvent event)
	{
		// A null result means the error type maps to neither handled case, and no error is shown.
		String[] text = errorText(this, event.getError());
		if(text != null)
		{
			showError(text[0], text[1], text[2]);
		}
	}

	/**
	 * The title, message and status an invitation error is shown with, or null when it shows none.
	 */
	static String[] errorText(Context context, ServerError error)
	{
		// Error types are taken as one-based: type 1 reads ErrorCodeMap.codes[0]. Any mapped value
		// other than SERVER_FAULT or NETWORK_ERROR leaves the switch and returns null.
		switch(ErrorCodeMap.codes[error.getErrorType()-1])
		{
			case ServerError.SERVER_FAULT:
			{
				String faultCode = error.getFaultCode();
				// These four fault codes share one generic invitation error text.
				boolean knownError = "InvitationIdNotFound".equals(faultCode)
								|| "InvitationExpired".equals(faultCode)
								|| "InvitationNoLongerValid".equals(faultCode)
								|| "InvitationNotWaiting".equals(faultCode);
				if(knownError)
				{
					// The third entry, the status, is always the server's own error message.
					return new String[] { context.getString(R.string.t_invitation_error_title), context.getString(R.string.t_invitation_error_message), error.getMessage() };
				}
				else if("SubscriptionInvitationAlreadyExists".equals(faultCode))
				{
					return new String[] { context.getString(R.string.t_invitation_duplicate_title), context.getString(R.string.t_invitation_duplicate_message), error.getMessage() };
				}
				else
				{
					// Any other fault code falls back to the share server error text.
					return new String[] { context.getString(R.string.t_share_server_error_title), context.getString(R.string.t_share_server_error_message), error.getMessage() };
				}
			}
			
			case ServerError.NETWORK_ERROR:
			{
				// Network failures reuse the share server error text but prefix the status; for
				// example, a message "timeout" gives status "NetworkError: timeout".
				return new String[] { context.getString(R.string.t_share_server_error_title), context.getString(R.string.t_share_server_error_message), "NetworkError: " + error.getMessage() };
			}
		}
		return null;
	}
	
	private void showError(String title, String message, String status)
	{
		// Posted to the UI thread because it is called from a bus subscriber.
		runOnUiThread(new InvitationErrorTask(this, title, message, status));
	}

	final void showAlertDialog(String title, String message, String status) {
	    
	    // The progress shown in onResume is dismissed before the dialog appears.
	    dismissProgress();
	       
	    findViewById(R.id.invite_inviteblurb).setVisibility(View.GONE);
	    
        // The dialog's title, message and status are logged before it is shown.
        logger.logAlertDialog(title, message, status);

        AlertDialog alert = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
             .setTitle(title)
             .setMessage(message)
             .setOnCancelListener(new InvitationCancelListener(this))
             .setPositiveButton(R.string.t_OK, new InvitationAcceptListener(this)).create();
        
        alert.show();
        // Assigned after show so the button exists; it gives the OK button the alert_button_ok id.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setId(R.id.alert_button_ok);
    }
	
	final void exitToParent()
	{
	    // Cancelling first means every exit path through this method drops the pending invitation
	    // before navigation starts.
	    controller.cancelInvitation();

		Intent upIntent = NavUtils.getParentActivityIntent(this);
		// When up navigation would need a new task, or this activity is the root of its task, the
		// parent's back stack is rebuilt in a new task.
		if(NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot())
		{
			TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
		}
		else
		{
			// Otherwise the activity returns to the existing parent within the current task.
			NavUtils.navigateUpTo(this, upIntent);
		}
	}
}
