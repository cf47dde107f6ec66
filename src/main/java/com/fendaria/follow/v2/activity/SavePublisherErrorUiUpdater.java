package com.fendaria.follow.v2.activity;

import android.app.AlertDialog;

import com.fendaria.follow.region5.mmol.R;

/**
 * After a failed save: closes the progress, shows the settings still in force, leaves edit mode
 * and tells the user the server could not save.
 */
final class SavePublisherErrorUiUpdater implements Runnable
{
    private final AlertSettingsActivity activity;

    SavePublisherErrorUiUpdater(AlertSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.hideProgress();
        activity.loadSettingsIntoViews();
        AlertSettingsActivity.changeMode(activity, AlertMode.ReadOnly);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.t_share_server_error_title)
                .setMessage(R.string.t_share_server_error_message)
                .setPositiveButton(R.string.t_OK, null)
                .show();
    }
}
