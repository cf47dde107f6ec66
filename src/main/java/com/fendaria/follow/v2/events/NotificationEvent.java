package com.fendaria.follow.v2.events;

/**
 * A push message arrived.
 */
public class NotificationEvent {
}
