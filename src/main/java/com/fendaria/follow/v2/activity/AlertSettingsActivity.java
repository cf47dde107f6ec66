/*
 * Shows one subscription's alert settings and lets the user edit and save them. onCreate reads the
 * subscription id from the intent and loads the settings from FollowController. It then fills the
 * switches and spinners, copies the stored values into them and starts read-only. setMode moves
 * the screen between ReadOnly, Edit and Save, and only Edit enables the inputs. Saving reads every
 * view back into a new AlertSettings based on the current one and hands it to the controller; the
 * stored settings change only when a bus event delivers them. Sound choices are held as indexes
 * into string arrays and updated from SoundsActivity results. A photo chosen in the system picker
 * is handed to PhotoLoadTask. Bus and broadcast registration last from onResume to onPause.
 */
package com.fendaria.follow.v2.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.util.Units;
import com.squareup.otto.Bus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import com.fendaria.follow.v2.model.AlertSettingBuilder;
import com.fendaria.follow.v2.model.AlertSettings;
import com.fendaria.follow.v2.model.AlertSettingsBuilder;

/**
 * Its injected fields are filled by AlertSettingsActivity$$InjectAdapter, which also injects the
 * DependencyInjectionActivity fields.
 */
public class AlertSettingsActivity extends DependencyInjectionActivity
{

    /**
     * Package-private so the generated adapter in the same package can assign these fields
     * directly.
     */
    @Inject FollowController followController;
    @Inject Bus bus;
    @Inject com.fendaria.follow.v2.audio.AudioLookup audioLookup;
    @Inject com.fendaria.follow.v2.lookup.EgvLookup egvLookup;
    @Inject com.fendaria.follow.v2.lookup.TimeLookup timeLookup;

    @Inject ForegroundSubscriptionNotificationReceiver subscriptionReceiver;

    /**
     * Null until onCreate, then replaced by save events and by the reload on acknowledge; the
     * reload may set it to null, in which case the screen leaves for the dashboard.
     */
    private com.fendaria.follow.v2.model.AlertSettings alertSettings = null;
    /**
     * When true, onClickSave copies the "temp" photo to the subscription, deletes the temp copy
     * and clears this flag, so a later save does not copy it again.
     */
    boolean photoChanged = false;

    AlertMode mode = AlertMode.ReadOnly;

    /**
     * These four hold positions in the matching sound string arrays, not sound ids.
     * loadSettingsIntoViews sets them through findStringIndex, onActivityResult replaces them, and
     * resolveSoundId turns them back into ids on save.
     */
    private int lowSoundIndex = 0;
    private int urgentLowSoundIndex = 0;
    private int highSoundIndex = 0;
    private int noDataSoundIndex = 0;

    /**
     * Static route to the private setMode, so other classes in this package can switch the
     * screen's mode.
     */
    static void changeMode(AlertSettingsActivity activity, AlertMode mode)
    {
        activity.setMode(mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_settings);

        // The settings returned for this id must be non-null, because the rest of onCreate
        // dereferences them without a check.
        String subscriptionId = getIntent().getStringExtra("com.fendaria.follow.subscriptionGuid");
        alertSettings = followController.getAlertSettings(subscriptionId);

        View displayName_spacer = findViewById(R.id.alerts_userDisplayNameEditRow);
        EditText displayName = (EditText) findViewById(R.id.alerts_userDisplayNameEdit);
        View btn_save = findViewById(R.id.alerts_btn_save);
        displayName.addTextChangedListener(new DisplayNameWatcher(this, displayName_spacer, btn_save));

        // Configure details-toggle for each alert section
        bindSwitchToDetails(R.id.alerts_userLowSwitch, R.id.alerts_userLowDetailsLayout);
        // Each switch gets a DetailsToggleListener and is checked. The real enabled values are
        // applied later by loadSettingsIntoViews, which must run after these bindings so the
        // listeners see those values.
        bindSwitchToDetails(R.id.alerts_noDataSwitch, R.id.alerts_noDataDetailsLayout);
        bindSwitchToDetails(R.id.alerts_urgentLowSwitch, R.id.alerts_urgentLowDetailsLayout);
        bindSwitchToDetails(R.id.alerts_userHighSwitch, R.id.alerts_userHighDetailsLayout);

        // Configure values for time-interval and re-alarm spinners
        populateSpinnerWithOptions(R.id.alerts_userLowInterval, R.array.low_alert_interval,
                R.array.low_alert_interval_G6, timeLookup.toIntervalText(alertSettings.getLowInterval()));
        // Re-alarm spinners list every entry of their array, while the interval spinners above
        // show only the filtered options.
        setSpinnerFromArray(R.id.alerts_userLowRealarm, R.array.low_realarm_interval);
        populateSpinnerWithOptions(R.id.alerts_userHighInterval, R.array.high_alert_interval,
                R.array.high_alert_interval_G6, timeLookup.toIntervalText(alertSettings.getHighInterval()));
        setSpinnerFromArray(R.id.alerts_userHighRealarm, R.array.high_realarm_interval);
        populateSpinnerWithOptions(R.id.alerts_noDataInterval, R.array.nodata_alert_interval,
                R.array.nodata_alert_interval_G6, timeLookup.toIntervalText(alertSettings.getNoDataInterval()));

        // Configure values for EGV spinners, conditionally using mmol rather than mg/dL
        if (Units.isMmol()) {
            // The arrays hold integer EGVs that populateEgvSpinner formats through egvLookup, so
            // the unit choice only selects which values are offered.
            populateEgvSpinner(R.id.alerts_userLowEgv, R.array.low_alert_egv_mmol);
            populateEgvSpinner(R.id.alerts_urgentLowEgv, R.array.urgent_low_alert_egv_mmol);
            populateEgvSpinner(R.id.alerts_userHighEgv, R.array.high_alert_egv_mmol);
        } else {
            populateEgvSpinner(R.id.alerts_userHighEgv, R.array.high_alert_egv);
            populateEgvSpinner(R.id.alerts_userLowEgv, R.array.low_alert_egv);
            populateEgvSpinner(R.id.alerts_urgentLowEgv, R.array.urgent_low_alert_egv);
        }

        // Load the current settings into the views
        loadSettingsIntoViews();

        // Set mode
        setMode(AlertMode.ReadOnly);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Registered only while resumed and unregistered in onPause, so the Subscribe methods
        // below receive events only while the screen is in the foreground.
        bus.register(this);

        // Start listening for internal notifications
        IntentFilter intentFilter = new IntentFilter("com.fendaria.follow.action.INTERNAL_NOTIFICATION");
        // For ordered broadcasts a priority above the default 0 places this receiver ahead of
        // default-priority receivers.
        intentFilter.setPriority(2);
        // The receiver gets this screen's subscription id before registration; onPause resets it
        // after unregistering.
        subscriptionReceiver.setSubscriptionId(alertSettings.getSubscriptionId());
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(subscriptionReceiver, intentFilter, RECEIVER_NOT_EXPORTED);

        // Leave if the subscription is no longer active
        if (!alertSettings.isActive()) {
            // The receiver is already registered at this point; finishing still passes through
            // onPause, which unregisters it.
            goToDashboard();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Pairs with the register call in onResume.
        bus.unregister(this);

        // Stop listening for notifications
        unregisterReceiver(subscriptionReceiver);
        // Reset only after unregistering, so no broadcast can reach the receiver while its state
        // is cleared.
        subscriptionReceiver.reset();
    }

    @Override
    public void onBackPressed()
    {
        // Gate the intermediate 'Edit' state with the same actions used by the back/cancel button
        if (mode.equals(AlertMode.Edit)) {
            // In Edit, back discards the edits and returns to read-only instead of leaving. In
            // ReadOnly and Save it falls through to the default behaviour.
            onClickBackOrCancel(null);
        } else {
            super.onBackPressed();
        }
    }

    @com.squareup.otto.Subscribe
    public void evAcknowledgeAllSubscriberAlarms(com.fendaria.follow.v2.events.AcknowledgeAllEvent event)
    {
        // Reload the settings and leave if the subscription is gone or no longer active
        alertSettings = followController.getAlertSettings(alertSettings.getSubscriptionId());
        // The controller may return null for a subscription that no longer exists, so null and
        // inactive both lead away from the screen.
        if (alertSettings == null || !alertSettings.isActive()) {
            goToDashboard();
        }
    }

    private void goToDashboard()
    {
        // Close the activities of this task and open the dashboard
        finishAffinity();
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity. The dashboard is then started as a fresh screen.
        startActivity(new Intent(this, DashboardActivity.class));
    }

    /**
     * The view argument is not used and is null when called from onBackPressed. Outside Edit,
     * which includes Save, the screen simply closes.
     */
    public void onClickBackOrCancel(View view)
    {
        // Revert changes to display and clear state
        if (AlertMode.Edit == mode)
        {
            // Clear changes in views, set mode to read-only
            loadSettingsIntoViews();
            // Reloading from alertSettings overwrites every edited view with the stored values,
            // which discards unsaved changes.
            setMode(AlertMode.ReadOnly);
        }
        else
        {
            // Close the screen
            finish();
        }
    }

    public void onClickEdit(View view) {
        // Set the mode to Edit
        setMode(AlertMode.Edit);
    }

    public void onClickSave(View view)
    {
        showProgress(true);
        // Reports the save to the Flurry analytics service.
        com.flurry.android.FlurryAgent.logEvent("Saving Settings");
        // Grab photo
        Drawable draw = followController.getPhoto("temp");
        // The temp photo must be a BitmapDrawable here, because it is cast before its bitmap is
        // saved under the subscription id.
        if (photoChanged)
        {
            // If a photo was changed, save it and delete the temp photo
            Bitmap bitmap = ((BitmapDrawable) draw).getBitmap();
            followController.savePhoto(alertSettings.getSubscriptionId(), bitmap);
            followController.deletePhoto("temp");
            photoChanged = false;
        }

        // Grab display name
        String displayName = (((EditText) findViewById(R.id.alerts_userDisplayNameEdit)).getText().toString()).trim();

        // Construct a new AlertSettings instance from current edits and send to controller
        AlertSettings newSettings = AlertSettings.create(
                new AlertSettingsBuilder(alertSettings.getPublisher()).setDisplayName(displayName).build(),
                new AlertSettingBuilder(AlertSettings.urgentLowAlert(alertSettings))
                                .setEnabled(isSwitchChecked(R.id.alerts_urgentLowSwitch))
                                .setLowLimit(readEgvFromSpinner(R.id.alerts_urgentLowEgv))
                                .setSound(resolveSoundId(R.array.urgent_low_sounds, urgentLowSoundIndex)).build(),
                new AlertSettingBuilder(AlertSettings.lowAlert(alertSettings))
                                .setEnabled(isSwitchChecked(R.id.alerts_userLowSwitch))
                                .setLowLimit(readEgvFromSpinner(R.id.alerts_userLowEgv))
                                .setInterval(readIntervalFromSpinner(R.id.alerts_userLowInterval))
                                .setRealarm(readRealarmFromSpinner(R.id.alerts_userLowRealarm))
                                .setSound(resolveSoundId(R.array.low_sounds, lowSoundIndex)).build(),
                new AlertSettingBuilder(AlertSettings.highAlert(alertSettings))
                                .setEnabled(isSwitchChecked(R.id.alerts_userHighSwitch))
                                .setHighLimit(readEgvFromSpinner(R.id.alerts_userHighEgv))
                                .setInterval(readIntervalFromSpinner(R.id.alerts_userHighInterval))
                                .setRealarm(readRealarmFromSpinner(R.id.alerts_userHighRealarm))
                                .setSound(resolveSoundId(R.array.high_sounds, highSoundIndex)).build(),
                new AlertSettingBuilder(AlertSettings.noDataAlert(alertSettings))
                                .setEnabled(isSwitchChecked(R.id.alerts_noDataSwitch))
                                .setInterval(readIntervalFromSpinner(R.id.alerts_noDataInterval))
                                .setSound(resolveSoundId(R.array.nodata_sounds, noDataSoundIndex)).build());

        // Each alert is rebuilt from the current one with only the fields this screen shows
        // overridden. Urgent low sets no interval or re-alarm, and no-data sets no limit.
        // alertSettings is not updated here; it changes only when evSavePublisher or
        // evSavePublisherError delivers settings.
        followController.saveAlertSettings(newSettings);
    }

    /* *************************************************************************************** *
     *                                    SOUND CALLBACKS                                      *
     * *************************************************************************************** */

    public void onClickLowSounds(View view)
    {
        // Sound rows respond only in Edit mode; in ReadOnly or Save a tap does nothing.
        if (AlertMode.Edit != mode) { return; }

        Intent sounds = new Intent(this, SoundsActivity.class);
        sounds.putExtra("com.fendaria.follow.subscriptionGuid", alertSettings.getSubscriptionId());
        sounds.putExtra("com.fendaria.follow.soundCategory", R.array.low_sounds);
        sounds.putExtra("com.fendaria.follow.soundSelection", lowSoundIndex);
        // Request codes 1 to 4 stand for the low, urgent low, high and no-data categories, and
        // onActivityResult matches them to store the returned index. The extras pass the
        // category's array id and the current index so SoundsActivity can show the present choice.
        startActivityForResult(sounds, 1);
    }

    public void onClickUrgentLowSounds(View view)
    {
        if (AlertMode.Edit != mode) { return; }

        Intent sounds = new Intent(this, SoundsActivity.class);
        sounds.putExtra("com.fendaria.follow.subscriptionGuid", alertSettings.getSubscriptionId());
        sounds.putExtra("com.fendaria.follow.soundCategory", R.array.urgent_low_sounds);
        sounds.putExtra("com.fendaria.follow.soundSelection", urgentLowSoundIndex);
        startActivityForResult(sounds, 2);
    }

    public void onClickHighSounds(View view)
    {
        if (AlertMode.Edit != mode) { return; }

        Intent sounds = new Intent(this, SoundsActivity.class);
        sounds.putExtra("com.fendaria.follow.subscriptionGuid", alertSettings.getSubscriptionId());
        sounds.putExtra("com.fendaria.follow.soundCategory", R.array.high_sounds);
        sounds.putExtra("com.fendaria.follow.soundSelection", highSoundIndex);
        startActivityForResult(sounds, 3);
    }

    public void onClickNoDataSounds(View view)
    {
        if (AlertMode.Edit != mode) { return; }

        Intent sounds = new Intent(this, SoundsActivity.class);
        sounds.putExtra("com.fendaria.follow.subscriptionGuid", alertSettings.getSubscriptionId());
        sounds.putExtra("com.fendaria.follow.soundCategory", R.array.nodata_sounds);
        sounds.putExtra("com.fendaria.follow.soundSelection", noDataSoundIndex);
        startActivityForResult(sounds, 4);
    }

    /* *************************************************************************************** *
     *                                      PHOTO ACTIONS                                      *
     * *************************************************************************************** */

    public void onClickPickPhoto(View view)
    {
        if (AlertMode.Edit != mode) { return; }

        // From Android M on, storage access needs a runtime grant, so the picker opens later from
        // onRequestPermissionsResult under request code 2. Older versions open it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On newer versions of the Android SDK we need to ask for permission
            // before reading files
            int permissionRequestCode = 2;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            launchPhotoPicker();
        }
    }

    /**
     * Creates and returns a temporary file for use in cropping profile images,
     * or null when external storage is not mounted.
     */
    private static File createTempPhotoFile()
    {
        // Uses one fixed file name, the same file that loadSettingsIntoViews deletes. An
        // IOException from createNewFile is ignored and the File is returned anyway.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            final File dir = Environment.getExternalStorageDirectory();
            final File file = new File(dir, "temp_update_photo.png");
            try { file.createNewFile(); } catch (IOException ignored) {};
            return file;
        }
        else
        {
            return null;
        }
    }

    /* *************************************************************************************** *
     *                                       BUS EVENTS                                        *
     * *************************************************************************************** */

    @com.squareup.otto.Subscribe
    public void evSavePublisher(com.fendaria.follow.v2.events.SavePublisherEvent event)
    {
        // Otto calls subscribers on the thread that posted the event. runOnUiThread runs the
        // updater at once on the main thread and otherwise queues it there.
        alertSettings = event.getAlertSettings();
        runOnUiThread(new SavePublisherUiUpdater(this));
    }

    @com.squareup.otto.Subscribe
    public void evSavePublisherError(com.fendaria.follow.v2.events.SavePublisherErrorEvent event)
    {
        // The error event also carries settings, and they replace the stored ones just as a
        // successful save does.
        alertSettings = event.getAlertSettings();
        runOnUiThread(new SavePublisherErrorUiUpdater(this));
    }

    /* *************************************************************************************** *
     *                                       VIEW UTILS                                        *
     * *************************************************************************************** */

    private void populateSpinnerWithOptions(int resourceId, int values, int options, CharSequence current)
    {
        // Offers the entries of the options array that also occur in the values array, in options
        // order. The current value is added to the values first so it stays selectable. For
        // example, values {"5 min","10 min"}, current "15 min" and options {"5 min","15 min","30
        // min"} give {"5 min","15 min"}. The current value appears only if options also contains
        // it.
        Spinner spinner = (Spinner) findViewById(resourceId);

        CharSequence[] values_cs = getResources().getTextArray(values);
        List<CharSequence> valuesList = new ArrayList<>(Arrays.asList(values_cs));
        if (!valuesList.contains(current))
        {
            valuesList.add(current);
        }

        CharSequence[] options_cs = getResources().getTextArray(options);
        List<CharSequence> optionsList = new ArrayList<>(Arrays.asList(options_cs));
        // Removals go to this separate copy while the loop walks optionsList, which avoids a
        // ConcurrentModificationException.
        List<CharSequence> filtered = new ArrayList<>(Arrays.asList(options_cs));

        for (CharSequence option : optionsList)
        {
            if (!valuesList.contains(option))
            {
                filtered.remove(option);
            }
        }

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, filtered);
        adapter.setDropDownViewResource(R.layout.spinner_dialog);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerEnableListener(this, spinner));
        // The spinner starts on its first item and disabled; loadSettingsIntoViews later selects
        // the stored value and setMode enables it in Edit.
        spinner.setSelection(0);
        spinner.setEnabled(false);
    }

    /**
     * Configure the provided spinner with the provided array of options.
     * @param resourceId Id of the spinner to configure
     * @param options Id of the array containing string resources
     */
    private void setSpinnerFromArray(int resourceId, int options)
    {
        // Lists the array's text entries unchanged, with no filtering.
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this, options, R.layout.spinner_text);

        setAdapterAndListener((Spinner) findViewById(resourceId), adapter);
    }

    /**
     * Populate a spinner with EGVs from the defined integer array of EGV values.
     * @param resourceId Id of the spinner to configure.
     * @param egvs Id of the array containing EGV values.
     */
    private void populateEgvSpinner(int resourceId, int egvs)
    {
        Spinner spinner = (Spinner) findViewById(resourceId);

        // Each item is formatted by egvLookup.formatEgv, the same call setSpinnerToEgv uses to
        // find an item. readEgvFromSpinner later parses the text back with parseEgv.
        int[] values = getResources().getIntArray(egvs);
        String[] options = new String[values.length];
        for(int i = 0; i < values.length; i++)
        {
            options[i] = egvLookup.formatEgv(values[i]);
        }

        ArrayAdapter<CharSequence> adapter =
                new ArrayAdapter<CharSequence>(this, R.layout.spinner_text, options);

        setAdapterAndListener(spinner, adapter);
    }

    private void setAdapterAndListener(Spinner spinner, ArrayAdapter<CharSequence> adapter)
    {
        adapter.setDropDownViewResource(R.layout.spinner_dialog);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerEnableListener(this, spinner));
        // Every spinner set up through here starts at its first item and disabled until setMode
        // enables it.
        spinner.setSelection(0);
        spinner.setEnabled(false);
    }

    /**
     * Configure onCheckedListener for the provided Switch id.
     * @param detailsId A layout holding details for a single alert subscription
     */
    private void bindSwitchToDetails(int switchId, int detailsId)
    {
        Switch view = (Switch) findViewById(switchId);
        // The listener is attached before the switch is checked, so a change from the layout's
        // initial state reaches DetailsToggleListener.
        view.setOnCheckedChangeListener(new DetailsToggleListener(this, detailsId));

        // On by default
        view.setChecked(true);
    }

    /**
     * Set text/radio/value fields to display value from AlertSettings.
     */
    final void loadSettingsIntoViews()
    {
        // Views are filled by text: spinners are matched by formatted string, and sounds by name
        // to get their array index.
        setTextViewText(R.id.alerts_text_title, alertSettings.getDisplayName());
        setTextViewText(R.id.alerts_userDisplayNameNoEdit, alertSettings.getDisplayName());
        setTextViewText(R.id.alerts_userDisplayNameEdit, alertSettings.getDisplayName());
        setSwitchChecked(R.id.alerts_userLowSwitch, alertSettings.isLowEnabled());
        setSwitchChecked(R.id.alerts_urgentLowSwitch, alertSettings.isUrgentLowEnabled());
        setSwitchChecked(R.id.alerts_userHighSwitch, alertSettings.isHighEnabled());
        setSwitchChecked(R.id.alerts_noDataSwitch, alertSettings.isNoDataEnabled());
        setSpinnerToEgv(R.id.alerts_userLowEgv, alertSettings.getLowEgv());
        setSpinnerToEgv(R.id.alerts_urgentLowEgv, alertSettings.getUrgentLowEgv());
        setSpinnerToEgv(R.id.alerts_userHighEgv, alertSettings.getHighEgv());
        setSpinnerFromTime(R.id.alerts_userLowInterval, alertSettings.getLowInterval());
        setSpinnerFromTime(R.id.alerts_userHighInterval, alertSettings.getHighInterval());
        setSpinnerFromTime(R.id.alerts_noDataInterval, alertSettings.getNoDataInterval());
        setSpinnerFromAlternateTime(R.id.alerts_userLowRealarm, alertSettings.getLowRealarm());
        setSpinnerFromAlternateTime(R.id.alerts_userHighRealarm, alertSettings.getHighRealarm());

        // A sound id is turned into its name through audioLookup, and the name into an index. A
        // name missing from the array gives index 0.
        lowSoundIndex = findStringIndex(R.array.low_sounds, audioLookup.getSoundName(alertSettings.getLowSound()));
        urgentLowSoundIndex = findStringIndex(R.array.urgent_low_sounds, audioLookup.getSoundName(alertSettings.getUrgentLowSound()));
        highSoundIndex = findStringIndex(R.array.high_sounds, audioLookup.getSoundName(alertSettings.getHighSound()));
        noDataSoundIndex = findStringIndex(R.array.nodata_sounds, audioLookup.getSoundName(alertSettings.getNoDataSound()));

        setTextFromArray(R.id.alerts_low_sound, R.array.low_sounds, lowSoundIndex);
        setTextFromArray(R.id.alerts_urgent_low_sound, R.array.urgent_low_sounds, urgentLowSoundIndex);
        setTextFromArray(R.id.alerts_high_sound, R.array.high_sounds, highSoundIndex);
        setTextFromArray(R.id.alerts_nodata_sound, R.array.nodata_sounds, noDataSoundIndex);

        // Clear out temp photos from earlier photo editing
        new File(Environment.getExternalStorageDirectory(), "temp_update_photo.png").delete();

        // Show the subscriber's photo in both the read-only and the edit views
        Drawable draw = followController.getPhoto(alertSettings.getSubscriptionId());
        // The edit view is given the same Drawable object as the read-only view, so both show the
        // subscriber's photo.
        findViewById(R.id.alerts_userImageNoEdit).setBackground(draw);
        findViewById(R.id.alerts_userImageEdit).setBackground(findViewById(R.id.alerts_userImageNoEdit).getBackground());
    }

    /**
     * Switch the screen between the read-only, edit and save states.
     * @param mode The target AlertMode.
     */
    private void setMode(AlertMode mode)
    {
        // Stored first, so the switches below and later callbacks such as onBackPressed see the
        // new mode.
        this.mode = mode;

        // Set visibility and value for edit/save mode fields
        switch (this.mode)
        {
            case Edit:
                hideView(R.id.alerts_btn_edit);
                hideView(R.id.alerts_userContactInfoNoEdit);
                showView(R.id.alerts_btn_save);
                showView(R.id.alerts_userContactInfoEdit);
                break;
            case ReadOnly:
                // The keyboard is hidden before the edit fields are removed, so it does not stay
                // open over the read-only views.
                hideKeyboard();
                showView(R.id.alerts_btn_edit);
                showView(R.id.alerts_userContactInfoNoEdit);
                hideView(R.id.alerts_btn_save);
                hideView(R.id.alerts_userContactInfoEdit);
                break;
            // Save shows the read-only views but disabled and hides the save button, so nothing
            // can be tapped while a save is in progress.
            case Save:
                // Show the read-only views, but disabled
                hideKeyboard();
                showViewDisabled(R.id.alerts_btn_edit);
                showViewDisabled(R.id.alerts_userContactInfoNoEdit);
                hideView(R.id.alerts_btn_save);
                hideView(R.id.alerts_userContactInfoEdit);
                break;
            default:
                break;
        }

        // Set text for back/cancel button
        Button backButton = (Button) findViewById(R.id.alerts_btn_back);
        // Cancel is shown in Edit and Save and Back in ReadOnly, while onClickBackOrCancel reverts
        // edits only in Edit.
        switch (this.mode) {
            case Edit:
                backButton.setText(R.string.t_cancel);
                break;
            case ReadOnly:
                backButton.setText(R.string.t_back_button);
                break;
            case Save:
                backButton.setText(R.string.t_cancel);
                break;
            default:
                break;
        }

        // True only in Edit; ReadOnly and Save both disable every switch and spinner.
        boolean enabled = (this.mode == AlertMode.Edit);

        setViewEnabled(R.id.alerts_userLowSwitch, enabled);
        setSpinnerEnabled(R.id.alerts_userLowEgv, enabled);
        setSpinnerEnabled(R.id.alerts_userLowInterval, enabled);
        setSpinnerEnabled(R.id.alerts_userLowRealarm, enabled);

        setViewEnabled(R.id.alerts_urgentLowSwitch, enabled);
        setSpinnerEnabled(R.id.alerts_urgentLowEgv, enabled);

        setViewEnabled(R.id.alerts_userHighSwitch, enabled);
        setSpinnerEnabled(R.id.alerts_userHighEgv, enabled);
        setSpinnerEnabled(R.id.alerts_userHighInterval, enabled);
        setSpinnerEnabled(R.id.alerts_userHighRealarm, enabled);

        setViewEnabled(R.id.alerts_noDataSwitch, enabled);
        setSpinnerEnabled(R.id.alerts_noDataInterval, enabled);
    }

    private void showView(int resourceId)
    {
        View view = findViewById(resourceId);
        view.setVisibility(View.VISIBLE);
        // The view is enabled again, because hideView disabled it.
        view.setEnabled(true);
    }

    private void showViewDisabled(int resourceId)
    {
        View view = findViewById(resourceId);
        view.setVisibility(View.VISIBLE);
        view.setEnabled(false);
    }

    private void hideView(int resourceId)
    {
        View view = findViewById(resourceId);
        view.setVisibility(View.GONE);
        // GONE removes the view from layout, and disabling it as well stops it from reacting while
        // hidden.
        view.setEnabled(false);
    }

    private void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is done when no input method is taking text or no view has focus.
        if (inputMethodManager.isAcceptingText())
        {
            View focus = getCurrentFocus();
            if (focus != null) {
                inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Enable or disable a single spinner and its selected view.
     * @param resourceId Id of the spinner to enable/disable.
     * @param enabled Enable the spinner (true) or disable (false).
     */
    private void setSpinnerEnabled(int resourceId, boolean enabled)
    {
        Spinner spinner = (Spinner) findViewById(resourceId);
        // The selected item view is toggled too so that its text looks enabled or disabled. It is
        // null before the spinner has an item view.
        if (spinner.getSelectedView() != null) {
            spinner.getSelectedView().setEnabled(enabled);
        }
        spinner.setEnabled(enabled);
    }

    private void setViewEnabled(int resourceId, boolean enabled)
    {
        findViewById(resourceId).setEnabled(enabled);
    }

    private void setSwitchChecked(int resourceId, boolean toggle)
    {
        ((Switch) findViewById(resourceId)).setChecked(toggle);
    }

    /**
     * Convert the provided egv to a string, and display it in the specified spinner.
     * @param resourceId Id of the spinner to populate.
     * @param egv Integer EGV value.
     */
    private void setSpinnerToEgv(int resourceId, int egv)
    {
        String egvString = egvLookup.formatEgv(egv);
        // When the formatted text is not among the items, ArrayAdapter.getPosition returns -1.
        selectSpinnerItem(resourceId, egvString);
    }

    private void setSpinnerFromTime(int resourceId, String duration)
    {
        String durationString = timeLookup.toIntervalText(duration);
        selectSpinnerItem(resourceId, durationString);
    }

    private void setSpinnerFromAlternateTime(int resourceId, String duration)
    {
        String durationString = timeLookup.toRealarmText(duration);
        selectSpinnerItem(resourceId, durationString);
    }

    private void selectSpinnerItem(int resourceId, CharSequence value)
    {
        Spinner spinner = (Spinner) findViewById(resourceId);
        // The unchecked cast holds because every spinner on this screen is given an ArrayAdapter
        // of CharSequence.
        ArrayAdapter<CharSequence> adapter = (ArrayAdapter<CharSequence>) spinner.getAdapter();
        spinner.setSelection(adapter.getPosition(value));
    }

    private void setTextViewText(int resourceId, String value)
    {
        ((TextView) findViewById(resourceId)).setText(value);
    }

    private void setTextFromArray(int resourceId, int arrayId, int position)
    {
        // Set the text of a TextView to the value of the string at the provided index in an
        // array of string resources
        String value = getResources().getStringArray(arrayId)[position];
        ((TextView) findViewById(resourceId)).setText(value);
    }

    private int findStringIndex(int arrayId, String value)
    {
        // Retrieve position in string array from the provided string value
        String[] values = getResources().getStringArray(arrayId);
        for (int i=0; i<values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        // A missing value maps to 0, so an unknown stored sound shows and saves as the array's
        // first entry.
        return 0;
    }

    private boolean isSwitchChecked(int resourceId)
    {
        return ((Switch) findViewById(resourceId)).isChecked();
    }

    /**
     * Extract the value from the selected item in the provided spinner, and convert it into the
     * more primitive EGV integer value.
     * @param resourceId Id of the spinner to read from.
     * @return The integer EGV value of the selected item.
     */
    private int readEgvFromSpinner(int resourceId)
    {
        Spinner spinner = (Spinner) findViewById(resourceId);
        // The spinner must have a selected item; with an empty adapter getSelectedItem returns
        // null and toString fails.
        CharSequence egvText = (CharSequence) spinner.getSelectedItem();
        return egvLookup.parseEgv(egvText.toString());
    }

    private String readIntervalFromSpinner(int resourceId)
    {
        Spinner spinner = (Spinner) findViewById(resourceId);
        CharSequence intervalText = (CharSequence) spinner.getSelectedItem();
        // fromIntervalText is the inverse of toIntervalText used in setSpinnerFromTime, turning
        // the displayed text back into the stored duration string.
        return timeLookup.fromIntervalText(intervalText.toString());
    }

    private String readRealarmFromSpinner(int resourceId)
    {
        Spinner spinner = (Spinner) findViewById(resourceId);
        CharSequence realarmText = (CharSequence) spinner.getSelectedItem();
        // fromRealarmText is the inverse of toRealarmText used in setSpinnerFromAlternateTime.
        return timeLookup.fromRealarmText(realarmText.toString());
    }

    private String resolveSoundId(int soundArrayId, int index)
    {
        // Index to name to id, the reverse of the lookup in loadSettingsIntoViews.
        String soundName = getResources().getStringArray(soundArrayId)[index];
        return audioLookup.getSoundId(soundName);
    }

    /* *************************************************************************************** *
     *                                   SOUNDS ACTIVITY HOOK                                   *
     * *************************************************************************************** */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled picker, leave the indexes and views
        // unchanged.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1: // Returning from low sounds selection
                    // A result without the extra falls back to index 0, the array's first sound.
                    lowSoundIndex = data.getIntExtra("com.fendaria.follow.soundSelection", 0);
                    setTextFromArray(R.id.alerts_low_sound, R.array.low_sounds, lowSoundIndex);
                    break;
                case 2: // Returning from urgent low sounds selection
                    urgentLowSoundIndex = data.getIntExtra("com.fendaria.follow.soundSelection", 0);
                    setTextFromArray(R.id.alerts_urgent_low_sound, R.array.urgent_low_sounds, urgentLowSoundIndex);
                    break;
                case 3: // Returning from high sounds selection
                    highSoundIndex = data.getIntExtra("com.fendaria.follow.soundSelection", 0);
                    setTextFromArray(R.id.alerts_high_sound, R.array.high_sounds, highSoundIndex);
                    break;
                case 4: // Returning from no data sounds selection
                    noDataSoundIndex = data.getIntExtra("com.fendaria.follow.soundSelection", 0);
                    setTextFromArray(R.id.alerts_nodata_sound, R.array.nodata_sounds, noDataSoundIndex);
                    break;
                case 5: // Returning from pick photo menu
                    // Use the data URI, or the action string as URI when there is none; with
                    // neither there is no photo to load
                    Uri pickedImage = data.getData() == null && data.getAction() != null ? Uri.parse(data.getAction()) : data.getData();

                    if (pickedImage != null)
                    {
                        // PhotoLoadTask receives this activity and the chosen image URI.
                        new PhotoLoadTask(this).execute(pickedImage);
                    }
                    break;
            }
        }
    }

    /**
     * The URI must have a scheme, because getScheme is dereferenced. Media store content URIs are
     * resolved to a file path through their DATA column, other content URIs are used as their
     * string form, and every other scheme uses getPath. Any IOException from reading EXIF leaves
     * the rotation at 0.
     */
    public static int getPhotoRotation(Context context, Uri imageLocation)
    {
        String path = imageLocation.getPath();

        String photoPath;
        if (imageLocation.getScheme().equalsIgnoreCase("content"))
        {
            // The media store's own URIs name their file in its DATA column
            if (!MediaStore.AUTHORITY.equals(imageLocation.getAuthority()))
            {
                photoPath = imageLocation.toString();
            }
            else
            {
                photoPath = getPathFromUri(context, imageLocation);
            }
        }
        else
        {
            photoPath = path;
        }
        File photo = new File(photoPath);
        int rotation = 0;

        // parse the orientation of the image if it is specified in the exif interface
        try
        {
            ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
            // Only the three plain rotation tags are mapped to 90, 180 and 270 degrees. Normal,
            // missing and flipped orientations all give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        }
        catch (IOException ignored) { }
        return rotation;
    }

    /**
     * The query must return a cursor, since it is dereferenced without a check. The result of
     * moveToFirst is not checked, and the finally block closes the cursor even when a call throws.
     */
    private static String getPathFromUri(Context context, Uri uri)
    {
        Cursor cursor = null;

        try
        {
            String[] projection = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Code 2 matches the request made in onClickPickPhoto, and a denied or cancelled request
        // does nothing.
        if (requestCode == 2) {

            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If permission is granted we can launch an Intent to pick a photo
                launchPhotoPicker();
            }
        }
    }

    /**
     * Opens the system image picker, cropping the chosen image into the temporary photo file.
     */
    private void launchPhotoPicker() {
        // The crop extras ask for a 1:1 crop at 200x200 in PNG, and the result comes back to
        // onActivityResult under request code 5.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.putExtra("crop", "true");
        photoPickerIntent.putExtra("outputX", 200);
        photoPickerIntent.putExtra("outputY", 200);
        photoPickerIntent.putExtra("aspectX", 1);
        photoPickerIntent.putExtra("aspectY", 1);
        File tempPhoto = createTempPhotoFile();
        // Without external storage there is no crop file, and the picker returns the photo itself.
        if (tempPhoto != null) {
            // When there is no crop file, no output extra is set and the picker returns the photo
            // itself.
            photoPickerIntent.putExtra("output", Uri.fromFile(tempPhoto));
        }
        photoPickerIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(photoPickerIntent, 5);
    }

    /**
     * Scales the photo to 120x120 and rotates it by the given degrees.
     */
    static Bitmap scalePhoto(AlertSettingsActivity activity, Bitmap bitmap, int rotation)
    {
        // Each axis is scaled separately to 120 pixels, so the aspect ratio is not kept. For
        // example, 240x480 gives factors 0.5 and 0.25 and a 120x120 result. The rotation is
        // applied after scaling, and on a square it keeps the 120x120 size.
        float scaleX = 120.0F / bitmap.getWidth();
        float scaleY = 120.0F / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
