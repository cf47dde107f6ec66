/*
 * Listens for the app's notification-swiped broadcast through one shared static receiver instance,
 * and logs each swipe. register() attaches that instance to the application context with a filter
 * for that single action. Each broadcast it delivers first releases the audio player, then goes to
 * a handler chosen by its action.
 */
package com.fendaria.follow.v2.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fendaria.follow.v2.application.FollowApplication;
import com.fendaria.follow.v2.audio.AudioPlayer;
import com.fendaria.follow.v2.log.DexLog;

public class NotificationCallbackReceiver extends BroadcastReceiver
{
    /**
     * Every register() call registers this one instance, so all registrations point at the same
     * receiver object.
     */
    private static NotificationCallbackReceiver receiver = new NotificationCallbackReceiver();
    private Intent intent;

    public static void register()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fendaria.follow.notifications.notification_swiped");
        // RECEIVER_NOT_EXPORTED stops broadcasts sent by other apps from reaching this receiver,
        // and the filter lets through only the listed action.
        FollowApplication.getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

//*************************************************************************************************
// Receiver Methods
//*************************************************************************************************

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.intent = intent;
        // This runs before the action check, so audio is released even when the action is unknown
        // and the switch below throws.
        AudioPlayer.release();

        switch (intent.getAction())
        {
            case "com.fendaria.follow.notifications.notification_swiped":
                notificationSwiped();
                break;
            default:
                throw new RuntimeException("Unknown action: " + intent.getAction());
        }
    }

//*************************************************************************************************
// Private Methods
//*************************************************************************************************

    private void notificationSwiped()
    {
        DexLog.i(this.getClass().getSimpleName(), "User swipe closed Notification");
    }
}
