package com.fendaria.follow.v2.activity;

import android.view.View;

import com.fendaria.follow.region5.mmol.R;

/**
 * The startup's retry button: hides the failure and runs the startup again from where onResume
 * starts it, signing in first when that is still needed.
 */
class RetryClickListener implements View.OnClickListener {

    private final StartupActivity activity;

    RetryClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.startup_txt_failure).setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        if (!activity.followController.isSignedIn()) {
            activity.followController.signIn();
        } else {
            activity.onReady();
        }
    }
}
