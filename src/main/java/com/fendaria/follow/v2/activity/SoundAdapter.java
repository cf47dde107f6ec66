/*
 * Lists the strings of one array resource, whose id is passed in, as single-choice rows. A row is
 * checked when its position equals the activity's selectedSound. That field is read only while
 * rows are drawn, so after it changes the list must be redrawn to move the check.
 */
package com.fendaria.follow.v2.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The sound names of one category (a *_sounds array), one row each, with the screen's selected
 * sound checked.
 */
final class SoundAdapter extends BaseAdapter {

    private final SoundsActivity activity;
    private final String[] sounds;

    SoundAdapter(SoundsActivity activity, int category) {
        this.activity = activity;
        this.sounds = activity.getResources().getStringArray(category);
    }

    @Override
    public int getCount() {
        return sounds.length;
    }

    @Override
    public Object getItem(int position) {
        return sounds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one. Otherwise it inflates the platform
        // single-choice layout, whose root is a CheckedTextView, which makes both casts hold.
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = (CheckedTextView) LayoutInflater.from(activity)
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        row.setText(sounds[position]);
        row.setChecked(position == activity.selectedSound);
        return row;
    }
}
