package com.fendaria.follow.v2.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.audio.AudioLookup;
import com.fendaria.follow.v2.audio.AudioPlayer;
import com.fendaria.follow.v2.dagger.ForApplication;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.LogTags;
import com.fendaria.follow.v2.model.PushNotification;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows push messages as system notifications on the "Alerts Notification Channel", one per
 * subscription. The channel has no sound, so the message's sound is played here; swiping the
 * notification away reaches NotificationCallbackReceiver, which stops it. Tapping it opens
 * StartupActivity, which goes on to that subscription's trend screen.
 */
@Singleton
public class NotificationPublisher {

    private final Context context;
    private final AudioLookup audioLookup;
    private final NotificationManager notificationManager;
    /** Notification ids already shown, so a message delivered twice is shown once. */
    private final Set<String> cache = new LinkedHashSet<>();

    @Inject
    public NotificationPublisher(@ForApplication Context context, AudioLookup audioLookup) {
        this.context = context;
        this.audioLookup = audioLookup;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public synchronized void publish(PushNotification notification) {
        if (!cache.add(notification.getNotificationId())) {
            DexLog.d(LogTags.NotificationLog, "Notification already shown: " + notification.getNotificationId());
            return;
        }

        String subscriptionId = notification.getSubscriptionId();
        int id = subscriptionId.hashCode();

        Intent open = new Intent(context, StartupActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("com.fendaria.follow.trend_notification", subscriptionId);
        Intent swiped = new Intent("com.fendaria.follow.notifications.notification_swiped");
        swiped.setPackage(context.getPackageName());

        Notification systemNotification = new Notification.Builder(context, "Alerts Notification Channel")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(notification.getMessage())
                .setCategory(Notification.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, swiped, PendingIntent.FLAG_IMMUTABLE))
                .build();
        notificationManager.notify(id, systemNotification);

        String uri = audioLookup.getSoundUri(audioLookup.findSoundFile(notification.getSound()));
        AudioPlayer.play(AudioPlayer.create(context, uri));
    }

    /**
     * A trend screen came to the front: the alerts are being looked at, so their sound stops and
     * the notifications go.
     */
    public void start() {
        AudioPlayer.stop();
        cancelNotifications();
    }

    public void cancelNotifications() {
        notificationManager.cancelAll();
    }

    public synchronized void clearCache() {
        cache.clear();
    }
}
