package com.fendaria.follow.v2.activity;

import android.widget.Spinner;

/**
 * The listener of the interval spinners, whose options are filtered against the stored interval;
 * a selection there is handled like any other spinner's.
 */
final class SpinnerSelectionListener extends SpinnerEnableListener
{
    SpinnerSelectionListener(AlertSettingsActivity activity, Spinner spinner)
    {
        super(activity, spinner);
    }
}
