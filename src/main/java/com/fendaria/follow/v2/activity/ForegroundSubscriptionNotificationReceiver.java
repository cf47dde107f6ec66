/*
 * Handles foreground push broadcasts that relate to a subscription. When the intent has a message
 * extra, it builds a PushNotification from the extras, raises it and asks the controller to show
 * an alert for the stored subscription id. That id is mutable state that callers set with
 * setSubscriptionId and clear with reset, which also clears the alerts. Every intent carrying a
 * message is aborted, whatever the outcome.
 */
package com.fendaria.follow.v2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.DexLog;

import com.fendaria.follow.v2.model.PushNotification;

import javax.inject.Inject;

public class ForegroundSubscriptionNotificationReceiver extends BroadcastReceiver
{
	private final NotificationAlerts alerts;
	private final FollowController controller;
	/**
	 * Starts as the empty string and returns to it on reset, so an alert raised before any
	 * setSubscriptionId call passes the empty string to showSubscriptionAlert.
	 */
	private String subscriptionId = "";
	
	@Inject
	public ForegroundSubscriptionNotificationReceiver(NotificationAlerts alerts, FollowController followController) 
	{
		this.alerts = alerts;
		this.controller = followController;
	}
	
	public final void setSubscriptionId(String subscriptionId)
	{
		this.subscriptionId = subscriptionId;
	}
	
	public final boolean hasPendingAlerts()
	{
		return alerts.hasPending();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		DexLog.d("PushNotification", "Notification routed foreground settings alert.");
		
		Bundle extras = intent.getExtras();
		if(extras.containsKey("message"))
		{
			// Unlike ForegroundNotificationReceiver, the extras are turned into a notification by
			// PushNotification.fromBundle rather than field by field here.
			PushNotification notification = PushNotification.fromBundle(extras);
			
			if(!notification.isComplete())
			{
		        if(DexLog.FLAG) DexLog.d("PushNotification", "Push notification was incomplete: " + notification.toString());
		        abortBroadcast();
		        return;
			}
			
			try
			{
				alerts.raise(context, notification);
				// Reads subscriptionId at delivery time, so the id set most recently before the
				// broadcast is the one shown.
				controller.showSubscriptionAlert(subscriptionId);
				
				abortBroadcast();
			}
			catch(Throwable t)
			{
				// A failure in raise or in showSubscriptionAlert is logged, and the broadcast is
				// consumed just as on success.
				if(DexLog.FLAG) DexLog.d("PushNotification", "Failed to raise notification: " + t.getMessage());
				abortBroadcast();
			}
		}
	}
	
	public final void reset()
	{
		// Clears both the pending alerts and the stored id, returning the receiver to its
		// constructed state.
		alerts.clear();
		subscriptionId = "";
	}
}
