package com.fendaria.follow.v2.activity;

import com.fendaria.follow.region5.mmol.R;

/**
 * Stops the startup while the phone has no network: says so and offers the retry button.
 */
class NoInternetRunnable implements Runnable {

    private final StartupActivity activity;

    NoInternetRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShowFailureRunnable.show(activity, R.string.startup_no_internet);
    }
}
