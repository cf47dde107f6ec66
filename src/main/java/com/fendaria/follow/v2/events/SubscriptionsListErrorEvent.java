package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * Loading the subscription list failed; the retry count says how many tries in a row have failed.
 */
public class SubscriptionsListErrorEvent {

    private final ServerError error;
    private final int retryCount;

    public SubscriptionsListErrorEvent(ServerError error, int retryCount) {
        this.error = error;
        this.retryCount = retryCount;
    }

    public ServerError getError() {
        return error;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
