package com.fendaria.follow.v2.events;

/**
 * Waiting for a connection timed out.
 */
public class TimeoutEvent {
}
