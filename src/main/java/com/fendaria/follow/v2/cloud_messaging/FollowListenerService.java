/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each message's data is copied into
 * a Bundle and checked against the account state and the required keys. Alert types whose
 * subscription has no stored settings are dropped; the rest are rebroadcast as an ordered,
 * permission-protected internal intent. The controller is then asked to dismiss the notification,
 * and a NotificationEvent goes out on the Otto bus. New tokens are only posted as TokenEvent.
 */
package com.fendaria.follow.v2.cloud_messaging;

import android.content.Intent;
import android.os.Bundle;

import com.fendaria.follow.v2.application.FollowApplication;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.fendaria.follow.v2.events.NotificationEvent;
import com.fendaria.follow.v2.events.TokenEvent;

import com.fendaria.follow.v2.model.PushNotification;
import com.fendaria.follow.v2.model.AlertSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.squareup.otto.Bus;

public class FollowListenerService extends FirebaseMessagingService {

    @Inject FollowController controller;
    @Inject Logger logger;
    @Inject Bus bus;

    @Override
    public void onCreate() {
        FollowApplication application = (FollowApplication) getApplication();
        // Fills controller, logger and bus from the application's graph; the message callbacks
        // rely on these fields being set.
        application.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data;
        Bundle fcmData;
        Intent intent;
        String msg;
        String subscriptionId;

        data = remoteMessage.getData();

        fcmData = new Bundle();

        for (Map.Entry<String, String> entry : data.entrySet()) {
            fcmData.putString(entry.getKey(), entry.getValue());
        }

        msg = bundleToString(fcmData);
        DexLog.d("onMessageReceived: ", msg);

        // Early return: with no account, the message is only logged, and neither
        // dismissNotification nor the NotificationEvent post happens.
        if (!controller.getLocalPhoneSettings().isCreated()) {
            DexLog.d("PushNotification", "Received notification when account is not created.");
            logger.logPushNotification(data.values().toString(), "Notification when account is not created.");
            return;
        }

        intent = new Intent();
        intent.setAction("com.fendaria.follow.action.INTERNAL_NOTIFICATION");

        // All five keys must be present; a payload missing any of them, such as one without
        // "sound", falls to the incomplete branch.
        if (fcmData.containsKey("SubscId") && fcmData.containsKey("NotifId") &&  fcmData.containsKey("DTO") && fcmData.containsKey("message") && fcmData.containsKey("sound")) {
            PushNotification notification = PushNotification.fromBundle(fcmData);
            AlertSettings settings;
            String type;
            boolean isAlert;

            subscriptionId = notification.getSubscriptionId();
            settings = controller.getAlertSettings(subscriptionId);

            type = notification.getType();

            // The match ignores case, so "lowalert" counts as an alert. Any other type, including
            // null, is not an alert and is broadcast even when settings is null.
            isAlert = "HighAlert".equalsIgnoreCase(type)
                    || "LowAlert".equalsIgnoreCase(type)
                    || "FixedLowAlert".equalsIgnoreCase(type)
                    || "NoDataAlert".equalsIgnoreCase(type)
                    || "Canceled".equalsIgnoreCase(type)
                    || "Paused".equalsIgnoreCase(type);

            if (isAlert && settings == null) {
                // This is not from a publisher in our current subscription list.
                logger.logPushNotification(msg, "SubscriptionID not in current list of publishers: " + notification.getSubscriptionId());
            } else {
                logger.logPushNotification(msg, "Valid notification");

                // Extras are attached only in this branch, so receivers, and the later dismiss
                // call, see NotifId only for broadcast notifications.
                intent.putExtras(fcmData);

                // Post the new notification.
                getApplicationContext().sendOrderedBroadcast(intent, "com.fendaria.follow.permission.INTERNAL_NOTIFICATION");
            }
        }
        else {
            logger.logPushNotification("", "Incomplete notification");

            DexLog.d("PushNotification", "Received push notification without enough information.");
        }

        // Runs for both complete and incomplete payloads. When no broadcast was sent, the intent
        // has no extras, so dismissNotification receives null.
        controller.dismissNotification(intent.getStringExtra("NotifId"));

        bus.post(new NotificationEvent());
    }

    @Override
    public void onNewToken(String token) {
        DexLog.d("onNewToken", "Received New Token From Firebase");
        bus.post(new TokenEvent(token));
    }

    /**
     * Formats each entry as "key : value" in list brackets, in keySet order. For example,
     * SubscId=a and NotifId=7 give "[SubscId : a, NotifId : 7]"; a null or empty bundle gives
     * "[]".
     */
    private static String bundleToString(Bundle bundle) {
        List<String> list = new ArrayList<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                list.add(String.format("%1$s : %2$s", key, bundle.getString(key)));
            }
        }
        return list.toString();
    }
}
