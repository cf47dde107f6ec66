package com.fendaria.follow.v2.activity;

import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.log.DexLog;

/**
 * Stops the startup at a failed server call: shows why, and the retry button. Runs on the UI
 * thread.
 */
class ShowFailureRunnable implements Runnable {

    private final StartupActivity activity;
    private final ServerError error;

    ShowFailureRunnable(StartupActivity activity, ServerError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        DexLog.e("Startup", "Startup failed: " + error);
        // A refused call says the server is at fault; anything else says it could not be reached.
        boolean serverFault = error != null && error.getErrorType() == ServerError.SERVER_FAULT;
        show(activity, serverFault ? R.string.t_share_server_error_message : R.string.service_failure_message);
    }

    /**
     * Shows the message and the retry button, which runs the startup again.
     */
    static void show(StartupActivity activity, int messageId) {
        TextView failureText = (TextView) activity.findViewById(R.id.startup_txt_failure);
        failureText.setText(messageId);
        failureText.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.startup_btn_retry).setVisibility(View.VISIBLE);
        StartupActivity.setupRetryButton(activity);
    }
}
