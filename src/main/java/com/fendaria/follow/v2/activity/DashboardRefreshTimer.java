package com.fendaria.follow.v2.activity;

import android.os.CountDownTimer;

/**
 * Drives the dashboard's refreshes: each tick lets the dashboard decide whether a refresh is due.
 * At the end of its run it starts a refresh if none is running and starts over, so it keeps going
 * until the dashboard cancels it.
 */
class DashboardRefreshTimer extends CountDownTimer {

    private final DashboardActivity activity;

    DashboardRefreshTimer(DashboardActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.onRefreshTick();
    }

    @Override
    public void onFinish() {
        activity.startRefreshIfIdle();
        start();
    }
}
