/*
 * Hands each tapped row's position, along with the adapter showing it, to the sound screen's
 * selectSound, where the choice is made.
 */
package com.fendaria.follow.v2.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a sound selects it and plays it.
 */
final class SoundItemClickListener implements AdapterView.OnItemClickListener {

    private final SoundsActivity activity;
    private final SoundAdapter adapter;

    SoundItemClickListener(SoundsActivity activity, SoundAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectSound(adapter, position);
    }
}
