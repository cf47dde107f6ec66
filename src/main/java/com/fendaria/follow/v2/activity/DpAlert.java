package com.fendaria.follow.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.fendaria.follow.region5.mmol.R;

/**
 * The app's plain alert dialogs: a title, a message and an OK button that closes them.
 */
final class DpAlert {

    private DpAlert() {}

    static void showAlertMessage(Activity activity, String title, String message) {
        // A finishing screen can no longer show a window.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.t_OK, null)
                .create().show();
    }

    static void showUnableToLoadEula(Activity activity) {
        showAlertMessage(activity, activity.getString(R.string.service_failure), activity.getString(R.string.eula_unable_to_load));
    }
}
