/*
 * Wraps the ServerError from a failed invitation read; getError returns that same error for the
 * handler to inspect.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Reading an invitation failed.
 */
public class InvitationReadErrorEvent {

    private final ServerError error;

    public InvitationReadErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
