package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Loading the cultures, the alert settings or the subscriptions failed.
 */
public class ServerErrorEvent {

    private final ServerError error;

    public ServerErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
