/*
 * Turns a push message's extras into one value object. fromBundle reads six string keys,
 * isComplete checks that the required ones hold text, and the getters and toString hand the values
 * on.
 */
package com.fendaria.follow.v2.model;

import android.os.Bundle;

/**
 * One push message, read from the extras the push service delivers. Missing extras become "".
 */
public class PushNotification {

    private final String subscriptionId;
    private final String notificationId;
    private final String dto;
    private final String type;
    private final String message;
    private final String sound;

    public PushNotification(String subscriptionId, String notificationId, String dto, String type, String message, String sound) {
        this.subscriptionId = subscriptionId;
        this.notificationId = notificationId;
        this.dto = dto;
        this.type = type;
        this.message = message;
        this.sound = sound;
    }

    /**
     * Each lookup falls back to "", so an absent key gives an empty string, which isComplete then
     * reports as missing.
     */
    public static PushNotification fromBundle(Bundle extras) {
        return new PushNotification(extras.getString("SubscId", ""), extras.getString("NotifId", ""),
                extras.getString("DTO", ""), extras.getString("Type", ""),
                extras.getString("message", ""), extras.getString("sound", ""));
    }

    /**
     * True when the five values FollowListenerService requires are all present; the type may be
     * empty.
     */
    public boolean isComplete() {
        // Type is left out of the check: extras with every key but "sound" give false, while
        // extras lacking only "Type" give true.
        return !isEmpty(subscriptionId) && !isEmpty(notificationId) && !isEmpty(dto)
                && !isEmpty(message) && !isEmpty(sound);
    }

    /**
     * Null counts as empty too, because the public constructor can be given null directly instead
     * of going through fromBundle.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getSound() {
        return sound;
    }

    @Override
    public String toString() {
        // Labels each value with its bundle key, so a logged notification can be matched to the
        // extras it came from.
        return "PushNotification{SubscId=" + subscriptionId + ", NotifId=" + notificationId + ", DTO=" + dto
                + ", Type=" + type + ", message=" + message + ", sound=" + sound + "}";
    }
}
