package com.fendaria.follow.v2.events;

/**
 * Cancelling a subscription failed.
 */
public class CancelSubscriptionErrorEvent {
}
