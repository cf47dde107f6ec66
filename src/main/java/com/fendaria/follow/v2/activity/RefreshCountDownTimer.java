package com.fendaria.follow.v2.activity;

import android.os.CountDownTimer;

/**
 * The trend screen's refresh timer: at the end of each period it updates the connection message,
 * asks for new readings when shouldRefreshReadings says they are due, makes sure the controller
 * keeps updating, and starts itself again. The screen cancels it on pause.
 */
final class RefreshCountDownTimer extends CountDownTimer {

	private final TrendScreenActivity activity;

	RefreshCountDownTimer(TrendScreenActivity activity, long periodMillis) {
		super(periodMillis, periodMillis);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.updateNoInternetMessage();
		if (activity.shouldRefreshReadings()) {
			activity.startReadingsRefresh();
		}
		activity.ensureUpdating();
		start();
	}
}
