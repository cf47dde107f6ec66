/*
 * Shows the sound list for one category, plays a sound when it is picked, and returns the chosen
 * position to the caller as the activity result. onCreate reads the category, current selection
 * and subscription id from the launching intent. While in the foreground the activity listens on
 * the bus, registers the notification receiver for that subscription, and leaves for the dashboard
 * whenever that subscription's alarms are not acknowledged. onPause undoes both registrations and
 * stops playback.
 */
package com.fendaria.follow.v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.audio.AudioLookup;
import com.fendaria.follow.v2.audio.AudioPlayer;
import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.fendaria.follow.v2.events.AcknowledgeAllEvent;

import javax.inject.Inject;

/**
 * Sounds selection
 */
public class SoundsActivity extends DependencyInjectionActivity {
    @Inject
    AudioLookup audioLookup;

    @Inject
    AudioPlayer audioPlayer;

    @Inject
    FollowController followController;

    @Inject
    Bus bus;

    @Inject
    ForegroundSubscriptionNotificationReceiver notificationReceiver;

    /**
     * Index into the adapter's rows. It starts from the caller's extra (0 if absent) and is what
     * finishWithResult returns, so going back without a pick returns the original value.
     */
    int selectedSound = 0;
    private String subscriptionGuid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sounds);

        ListView list = (ListView) findViewById(R.id.sounds_soundList);

        Intent intent = getIntent();

        final int category = intent.getIntExtra("com.fendaria.follow.soundCategory", 0);
        selectedSound = intent.getIntExtra("com.fendaria.follow.soundSelection", 0);
        subscriptionGuid = intent.getStringExtra("com.fendaria.follow.subscriptionGuid");

        SoundAdapter adapter = new SoundAdapter(this, category);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SoundItemClickListener(this, adapter));
    }

    /**
     * The list position serves both as the stored selection and as the index of the item name
     * fetched from the adapter; notifyDataSetChanged redraws the rows so the new pick can show.
     * For example, tapping row 3 sets selectedSound to 3, maps adapter item 3 to a file and then
     * to a URI, and plays it.
     */
    final void selectSound(SoundAdapter adapter, int position) {
        selectedSound = position;
        adapter.notifyDataSetChanged();

        String enumName = (String) adapter.getItem(position);

        String filename = audioLookup.findSoundFile(enumName);
        String uri = audioLookup.getSoundUri(filename);

        MediaPlayer player = AudioPlayer.create(getApplicationContext(), uri);
        AudioPlayer.play(player);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);

        notificationReceiver.setSubscriptionId(subscriptionGuid);
        IntentFilter intentFilter = new IntentFilter("com.fendaria.follow.action.INTERNAL_NOTIFICATION");
        intentFilter.setPriority(2);
        // Priority 2 orders this receiver against others for the same ordered broadcast action;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from inside the app.
        registerReceiver(notificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED);

        // Checked on every resume, so coming back to this screen after the alarm state changed
        // sends the user straight to the dashboard.
        if (!isAcknowledged()) {
            goToDashboard();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);

        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws, so both calls must stay in these matching lifecycle methods.
        unregisterReceiver(notificationReceiver);
        notificationReceiver.reset();

        AudioPlayer.stop();
    }

    public void onClickBack(View v) {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Subscribe
    public void evAcknowledgeAllSubscriberAlarms(AcknowledgeAllEvent event) {
        if (!isAcknowledged()) {
            goToDashboard();
        }
    }

    private boolean isAcknowledged() {
        return followController.getAcknowledgement(subscriptionGuid).isAcknowledged();
    }

    private void goToDashboard() {
        // finishAffinity closes this activity and the ones below it with the same affinity before
        // the dashboard starts.
        finishAffinity();
        startActivity(new Intent(this, DashboardActivity.class));
    }

    private void finishWithResult() {

        AudioPlayer.stop();

        Intent intent = new Intent();
        intent.putExtra("com.fendaria.follow.soundSelection", selectedSound);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
