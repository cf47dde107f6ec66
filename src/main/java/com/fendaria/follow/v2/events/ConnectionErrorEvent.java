/*
 * Wraps the ServerError from a failed connection so a handler can read its type, fault code and
 * message.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Connecting to the server failed.
 */
public class ConnectionErrorEvent {

    private final ServerError error;

    public ConnectionErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
