/*
 * Wraps the ServerError of a failed sign-in so the handler can read its type, fault code and
 * message.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Signing in failed.
 */
public class LoginErrorEvent {

    private final ServerError error;

    public LoginErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
