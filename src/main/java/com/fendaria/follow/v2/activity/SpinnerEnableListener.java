package com.fendaria.follow.v2.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A spinner makes a new view for each selection; this gives that view the enabled state the
 * screen's mode asks for, so a disabled spinner never shows an enabled value.
 */
class SpinnerEnableListener implements AdapterView.OnItemSelectedListener
{
    private final AlertSettingsActivity activity;
    private final Spinner spinner;

    SpinnerEnableListener(AlertSettingsActivity activity, Spinner spinner)
    {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        View selected = spinner.getSelectedView();
        if (selected != null) {
            selected.setEnabled(activity.mode == AlertMode.Edit);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
