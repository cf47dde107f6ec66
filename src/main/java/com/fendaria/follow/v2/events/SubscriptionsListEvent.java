/*
 * Carries the loaded subscriptions as SubscriptionDto objects; the event keeps the list it was
 * built with and returns it from getSubscriptions.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.model.SubscriptionDto;

import java.util.List;

/**
 * The subscription list was loaded.
 */
public class SubscriptionsListEvent {

    private final List<SubscriptionDto> subscriptions;

    public SubscriptionsListEvent(List<SubscriptionDto> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<SubscriptionDto> getSubscriptions() {
        return subscriptions;
    }
}
