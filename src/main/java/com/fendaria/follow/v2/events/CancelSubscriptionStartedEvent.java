package com.fendaria.follow.v2.events;

/**
 * Cancelling a subscription has started.
 */
public class CancelSubscriptionStartedEvent {
}
