package com.fendaria.follow.v2.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendaria.follow.region5.mmol.R;

/**
 * Keeps a blank display name from being saved: while the name is empty or only spaces, the name
 * row is marked in the invalid colour and the save button is disabled.
 */
final class DisplayNameWatcher implements TextWatcher
{
    private final AlertSettingsActivity activity;
    private final View nameRow;
    private final View saveButton;

    DisplayNameWatcher(AlertSettingsActivity activity, View nameRow, View saveButton)
    {
        this.activity = activity;
        this.nameRow = nameRow;
        this.saveButton = saveButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        boolean valid = s.toString().trim().length() > 0;
        saveButton.setEnabled(valid);
        nameRow.setBackgroundColor(valid ? Color.TRANSPARENT : activity.getResources().getColor(R.color.dex_invalid_text));
    }
}
