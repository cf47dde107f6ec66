/*
 * Handles a push-notification broadcast while the app is in the foreground. It reads the
 * notification fields from the intent extras, builds a PushNotification, raises it through
 * NotificationAlerts and tells the controller an alert was raised. Intents without a message extra
 * are left alone. For every other intent the broadcast is aborted whether the notification is
 * incomplete, raised or fails, so receivers later in an ordered broadcast do not get it.
 * clearAlerts lets callers drop the alerts held by NotificationAlerts.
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

public class ForegroundNotificationReceiver extends BroadcastReceiver
{
	private final NotificationAlerts alerts;
	private final FollowController controller;
	
	@Inject
	public ForegroundNotificationReceiver(NotificationAlerts alerts, FollowController controller)
	{
		this.alerts = alerts;
		this.controller = controller;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
        DexLog.d("PushNotification", "Notification routed foreground alert.");
		
		Bundle extras = intent.getExtras();
		// Only intents carrying a message extra are handled; others return without aborting, so
		// the broadcast continues.
		if(extras.containsKey("message"))
		{
		    // A missing or null extra becomes the empty string, so the PushNotification
		    // constructor never receives null for any field.
		    String subscriptionId = extras.getString("SubscId", "");
		    String notificationId = extras.getString("NotifId", "");
		    String dto            = extras.getString("DTO", "");
		    String messageType    = extras.getString("Type", "");
		    String message        = extras.getString("message", "");
		    String sound          = extras.getString("sound", "");
		    
		    PushNotification notification = new PushNotification(subscriptionId, notificationId, dto, messageType, message, sound);
		    
		    if(!notification.isComplete())
		    {
                // DexLog.FLAG guards the call so the string concatenation is skipped when that
                // flag is off.
                if(DexLog.FLAG) DexLog.d("PushNotification", "Push notification was incomplete: " + notification.toString());
                // An incomplete notification is consumed without raising any alert.
                abortBroadcast();
                return;
		    }
		    
            try
            {
                alerts.raise(context, notification);
                // Runs only if raise returned normally, so the controller is told of an alert only
                // once one was raised.
                controller.markAlertRaised();
                
                abortBroadcast();
            }
            catch(Throwable t)
            {
                // Catching Throwable means any failure, including an Error, is logged and the
                // broadcast is still aborted rather than passed on.
                if(DexLog.FLAG) DexLog.d("PushNotification", "Failed to raise notification: " + t.getMessage());
                abortBroadcast();
            }
		}
	}
	
	/**
	 * Delegates to NotificationAlerts.clear; the receiver keeps no alert state of its own.
	 */
	public final void clearAlerts()
	{
		alerts.clear();
	}
}
