package com.fendaria.follow.v2.activity;

import com.fendaria.follow.region5.mmol.R;

/**
 * Stops the startup when waiting for a connection timed out: says so and offers the retry button.
 */
class TimeoutRunnable implements Runnable {

    private final StartupActivity activity;

    TimeoutRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShowFailureRunnable.show(activity, R.string.startup_timeout);
    }
}
