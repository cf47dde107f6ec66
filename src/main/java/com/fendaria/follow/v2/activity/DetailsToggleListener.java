package com.fendaria.follow.v2.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows an alert's details while its switch is on and hides them while it is off.
 */
final class DetailsToggleListener implements CompoundButton.OnCheckedChangeListener
{
    private final AlertSettingsActivity activity;
    private final int detailsId;

    DetailsToggleListener(AlertSettingsActivity activity, int detailsId)
    {
        this.activity = activity;
        this.detailsId = detailsId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.findViewById(detailsId).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
