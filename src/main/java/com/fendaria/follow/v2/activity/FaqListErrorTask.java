package com.fendaria.follow.v2.activity;

import com.fendaria.follow.region5.mmol.R;

/**
 * The FAQ headings could not be loaded: ends the loading and says so. Runs on the UI thread.
 */
class FaqListErrorTask implements Runnable {

    private final FaqListActivity activity;

    FaqListErrorTask(FaqListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
        DpAlert.showAlertMessage(activity, activity.getString(R.string.service_failure), activity.getString(R.string.service_failure_message));
    }
}
