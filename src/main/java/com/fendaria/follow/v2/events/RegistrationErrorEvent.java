/*
 * Wraps the ServerError from a failed phone registration so a handler can compare its type with
 * ServerError's SERVER_FAULT and NETWORK_ERROR constants.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Registering the phone failed.
 */
public class RegistrationErrorEvent {

    private final ServerError error;

    public RegistrationErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
