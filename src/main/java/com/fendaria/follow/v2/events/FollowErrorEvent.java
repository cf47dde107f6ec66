/*
 * Wraps the ServerError of a failed follow request so a handler can tell a server fault from a
 * network error.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * A follow request failed.
 */
public class FollowErrorEvent {

    private final ServerError error;

    public FollowErrorEvent(ServerError error) {
        this.error = error;
    }

    public ServerError getError() {
        return error;
    }
}
