/*
 * Wraps the ServerError from a failed subscription list load; getError hands it back exactly as it
 * was given.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Loading the subscription list failed.
 */
public class SubscriptionsListErrorEvent {

    private final ServerError error;

    public SubscriptionsListErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
