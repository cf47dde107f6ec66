package com.fendaria.follow.v2.activity;

/**
 * After a successful save: closes the progress, shows the saved settings and leaves edit mode.
 */
final class SavePublisherUiUpdater implements Runnable
{
    private final AlertSettingsActivity activity;

    SavePublisherUiUpdater(AlertSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.hideProgress();
        activity.loadSettingsIntoViews();
        AlertSettingsActivity.changeMode(activity, AlertMode.ReadOnly);
    }
}
