/*
 * Wraps the ServerError from a failed update of a subscription's readings; getError returns it as
 * given, for the handler to inspect.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Updating a subscription's readings failed.
 */
public class UpdatePublisherEgvsErrorEvent {

    private final ServerError error;

    public UpdatePublisherEgvsErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
