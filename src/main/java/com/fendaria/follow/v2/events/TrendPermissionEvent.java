package com.fendaria.follow.v2.events;

/**
 * A subscriber's trend permission changed.
 */
public class TrendPermissionEvent {
}
