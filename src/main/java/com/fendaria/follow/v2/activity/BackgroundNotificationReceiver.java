package com.fendaria.follow.v2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.model.PushNotification;

import javax.inject.Inject;

/**
 * The manifest's receiver of the internal notification broadcast. It runs last, so it only sees
 * a message no screen in front took, and shows it as a system notification. Android builds it, so
 * its dependency is injected statically when FollowApplication injects the graph's statics.
 */
public class BackgroundNotificationReceiver extends BroadcastReceiver
{
    @Inject static NotificationPublisher notificationPublisher;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        DexLog.d("PushNotification", "Notification routed background notification.");

        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey("message"))
        {
            return;
        }

        PushNotification notification = PushNotification.fromBundle(extras);
        if (!notification.isComplete())
        {
            if (DexLog.FLAG) DexLog.d("PushNotification", "Push notification was incomplete: " + notification.toString());
            return;
        }

        notificationPublisher.publish(notification);
    }
}
