package com.fendaria.follow.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.application.ActivityLifecycleTracker;
import com.fendaria.follow.v2.audio.AudioLookup;
import com.fendaria.follow.v2.audio.AudioPlayer;
import com.fendaria.follow.v2.model.PushNotification;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Alerts raised while a screen is in front. Each push message plays its sound and shows its
 * message on the screen until OK is pressed or clear() is called. Each foreground receiver
 * gets its own instance, so its pending alerts are the ones raised on its screen.
 */
public class NotificationAlerts {

    private final AudioLookup audioLookup;
    /** Alerts not yet dismissed, by notification id; the dialog is null when no screen showed it. */
    private final Map<String, AlertDialog> pending = new LinkedHashMap<>();

    @Inject
    public NotificationAlerts(AudioLookup audioLookup) {
        this.audioLookup = audioLookup;
    }

    public synchronized void raise(Context context, PushNotification notification) {
        final String notificationId = notification.getNotificationId();

        String uri = audioLookup.getSoundUri(audioLookup.findSoundFile(notification.getSound()));
        AudioPlayer.play(AudioPlayer.create(context.getApplicationContext(), uri));

        // A receiver registered on a screen is handed that screen; otherwise the alert goes to the
        // screen in front.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityLifecycleTracker.getResumedActivity();
        AlertDialog dialog = null;
        if (activity != null && !activity.isFinishing()) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.app_name)
                    .setMessage(notification.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(R.string.t_OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dismiss(notificationId);
                        }
                    })
                    .show();
        }

        // A message delivered again replaces its earlier dialog.
        AlertDialog previous = pending.put(notificationId, dialog);
        if (previous != null) {
            previous.dismiss();
        }
    }

    private synchronized void dismiss(String notificationId) {
        pending.remove(notificationId);
        if (pending.isEmpty()) {
            AudioPlayer.stop();
        }
    }

    public synchronized void clear() {
        for (AlertDialog dialog : pending.values()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        pending.clear();
        AudioPlayer.stop();
    }

    public synchronized boolean hasPending() {
        return !pending.isEmpty();
    }
}
