/*
 * Carries the subscriptions left after a cancel; the event keeps the list it was built with and
 * returns that same list from getSubscriptions.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.model.SubscriptionDto;

import java.util.List;

/**
 * A subscription was cancelled; carries the remaining subscriptions.
 */
public class CancelSubscriptionEvent {

    private final List<SubscriptionDto> subscriptions;

    public CancelSubscriptionEvent(List<SubscriptionDto> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<SubscriptionDto> getSubscriptions() {
        return subscriptions;
    }
}
