/*
 * Drives app startup as a chain of checks; each check either starts a controller action, whose bus
 * event re-enters the chain, or moves on to the next screen. onResume caches an invitation from
 * the launch URI, checks Google Play Services, then starts sign-in or calls onReady.
 * continueStartup checks culture, connection and compatibility, and navigateNext checks phone
 * registration, alert settings and data readiness before choosing the next activity. Subscribed
 * events call back into navigateNext or continueStartup, while error events show failure or retry
 * UI on the UI thread. canProceed and dataReady carry progress between these callbacks.
 */
package com.fendaria.follow.v2.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.fendaria.follow.v2.analytics.Analytics;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.cloud_messaging.PushNotificationRegistration;
import com.fendaria.follow.v2.controller.CultureManager;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.Logger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.fendaria.follow.v2.errors.ServerError;

import com.fendaria.follow.v2.events.CompatibilityEvent;
import com.fendaria.follow.v2.events.ConnectionErrorEvent;
import com.fendaria.follow.v2.events.CultureChangedEvent;
import com.fendaria.follow.v2.events.DataLoadedEvent;
import com.fendaria.follow.v2.events.DataReadyEvent;
import com.fendaria.follow.v2.events.FollowErrorEvent;
import com.fendaria.follow.v2.events.LoginErrorEvent;
import com.fendaria.follow.v2.events.NoInternetEvent;
import com.fendaria.follow.v2.events.ReadyToNavigateEvent;
import com.fendaria.follow.v2.events.RegistrationErrorEvent;
import com.fendaria.follow.v2.events.ServerErrorEvent;
import com.fendaria.follow.v2.events.SettingsLoadedEvent;
import com.fendaria.follow.v2.events.TimeoutEvent;

import java.util.List;

import javax.inject.Inject;

import com.fendaria.follow.v2.model.AlertSettings;
import com.fendaria.follow.v2.model.CompatibilityInfo;
import com.fendaria.follow.v2.model.FollowedUser;
import com.fendaria.follow.v2.model.LocalPhoneSettings;

/**
 * Startup activity.
 * - If the user is not signed in, it starts the sign-in process.
 * - If the user is signed in, it walks through the startup checks and then moves onto
 * a dashboard activity (or something else).
 */
public class StartupActivity extends DependencyInjectionActivity {
    /**
     * Set to true on every resume and never reset in this class.
     */
    private static boolean started = false;

    @Inject
    Bus bus;
    @Inject
    FollowController followController;
    @Inject
    PushNotificationRegistration pushRegistration;
    @Inject
    Logger logger;
    @Inject
    CultureManager cultureManager;

    /**
     * Set only by DataReadyEvent. Until then navigateNext stops at posting ReadyToNavigateEvent
     * instead of leaving the screen.
     */
    private boolean dataReady = false;
    /**
     * Gate for continueStartup, raised by onReady; a CultureChangedEvent that arrives before that
     * does nothing.
     */
    private boolean canProceed = false;
    /**
     * Milliseconds navigateNext sleeps before choosing a screen. It is 0 by default, so there is
     * no pause unless other code sets it.
     */
    public static long splashDelay = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_startup);
        FlurryAgent.logEvent("Start Session");
    }

    @Override
    protected void onResume() {
        super.onResume();

        bus.register(this);

        setContentView(R.layout.activity_startup);

        Analytics.start();

        final TextView versionView = (TextView) findViewById(R.id.splash_screen_version);
        versionView.setText(getVersionName());

        started = true;

        // Check for invitation URL if not launched from history.
        if (!isLaunchedFromHistory()) {
            // The invitation id comes from the launch URI's invitation query parameter; for
            // example, a URI ending in ?invitation=abc caches a FollowedUser built from abc. A
            // relaunch from the recent apps list skips this step.
            Uri intentUri = getIntent().getData();
            if (intentUri != null) {
                String invitationGuid = intentUri.getQueryParameter("invitation");
                if (invitationGuid != null) {
                    if (DexLog.FLAG) DexLog.d("InvitationLog","Caching invitation: " + invitationGuid);
                    followController.setCachedInvitation(new FollowedUser(invitationGuid));
                }
            }
        }

        // Check for Google Play Services
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A user-recoverable result shows the platform's fix-up dialog with request code 9000; any
        // other failure logs the problem and finishes the activity.
        if (result != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
                GooglePlayServicesUtil.getErrorDialog(result, this, 9000).show();
            } else {
                DexLog.e("PushNotification", "This device is not supported.");
                finish();
            }
        }

        // Start the process
        if (!followController.isSignedIn()) {
            // start sign in
            followController.signIn();
        } else {
            // Already signed in, so startup goes straight to the culture and data checks.
            onReady();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    private String getVersionName() {
        // Returns the version name from the package manager, or UNKNOWN if the app's own package
        // cannot be found.
        try {
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the default
        }
        return "UNKNOWN";
    }

    //
    // Logic for coordinating what happens next.
    //
    final void onReady() {
        // canProceed must be set before continueStartup is called, otherwise its first check
        // returns early.
        canProceed = true;
        continueStartup();
    }

    final void continueStartup() {
        if (!canProceed) {
            return;
        }

        // Checks run in order and each starts at most one step: culture selection first; then, if
        // data is not loaded, waiting for a connection or opening the compatibility screen; loaded
        // data goes straight to the country check. For example, a selected culture, unloaded data,
        // a live connection and no compatibility requirement lead to checkCountry.
        if (!followController.isCultureSelected()) {
            followController.selectCulture();
        } else if (!followController.isDataLoaded()) {
            if (!followController.hasConnection()) {
                followController.waitForConnection();
            } else if (followController.isCompatibilityRequired()) {
                openCompatibilityScreen();
            } else {
                checkCountry();
            }
        } else {
            checkCountry();
        }
    }

    private void checkCountry() {
        // Without a country, the country picker opens and finish takes this activity off the back
        // stack.
        if (!cultureManager.isCountrySet()) {
            Intent intent = new Intent(this, CountryPicker.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            navigateNext();
        }
    }

    final void navigateNext() {
        // State is refreshed first so the local phone settings read next reflect it.
        followController.refreshState();
        LocalPhoneSettings localPhoneSettings = followController.getLocalPhoneSettings();

        // Each branch except the last starts one step and returns. The events handled below, such
        // as SettingsLoadedEvent, call navigateNext again, so each call moves at most one step
        // further.
        if (!localPhoneSettings.isPhoneRegistered()) {
            followController.registerPhone();
        } else if (!followController.isAlertSettingsLoaded()) {
            followController.loadAlertSettings();
        }else if (!dataReady) {
            // All settings are present but data is not marked ready, so the launch is recorded and
            // readiness announced. A later DataReadyEvent sets dataReady and re-runs this method
            // into the final branch.
            followController.markLaunched();
            bus.post(new ReadyToNavigateEvent());
        } else {

            try {
                Thread.sleep(splashDelay);
            } catch (InterruptedException e) {
                // ignore
            }

            // A trend notification id from the extras is kept only if it names a known subscriber;
            // otherwise it is blanked so the screen choice below skips it. A missing extra also
            // leaves it empty.
            Bundle extras = this.getIntent().getExtras();
            String notificationGuid = "";
            if (extras != null) {
                notificationGuid = extras.getString("com.fendaria.follow.trend_notification", "");


                if (followController.getSubscriber(notificationGuid) == null) {
                    notificationGuid = "";
                }
            }

            // Screens are chosen in priority order: legal terms, tutorial, pending invitation,
            // notification trend screen, and finally the single active subscription's trend screen
            // or the dashboard.
            if (!localPhoneSettings.hasAcceptedTerms()) {
                Intent intent = new Intent(this, LegalAgreementsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("force", true);
                intent.putExtra("canGoBack", false);
                startActivity(intent);
                finish();
            } else if (!localPhoneSettings.hasCompletedTutorial()) {
                Intent intent = new Intent(this, Tutorial1Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (followController.getPendingInvitation() != null) {

                String invitationId = followController.getPendingInvitation().getInvitationId();
                if (DexLog.FLAG) DexLog.d("InvitationLog","Launching with invitation: " + invitationId);
                Intent intent = new Intent(this, InvitationActivity.class);
                intent.putExtra("com.fendaria.follow.invitationId", invitationId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (!notificationGuid.isEmpty() && !isLaunchedFromHistory()) {
                openTrendScreen(notificationGuid);
            } else {
                List<AlertSettings> subscriptions = followController.getAlertSettingsList();

                // Exactly one subscription that is active opens its trend screen directly; zero
                // subscriptions, several, or one inactive one lead to the dashboard.
                if (1 == subscriptions.size() && subscriptions.get(0).isActive()) {
                    openTrendScreen(subscriptions.get(0).getSubscriptionId());
                } else {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    private boolean isLaunchedFromHistory() {
        // Bit test on the intent flags; the result is nonzero when the launch came from the recent
        // apps list.
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    private void openTrendScreen(String subscriptionGuid) {
        Intent intent = new Intent(this, TrendScreenActivity.class);
        intent.putExtra("com.fendaria.follow.subscriptionGuid", subscriptionGuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openCompatibilityScreen() {
        Intent intent = new Intent(this, CompatabilityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The compatibility result's validity name, message and two URLs are passed as extras for
        // the next screen to show.
        CompatibilityInfo info = followController.getCompatibilityInfo();
        intent.putExtra("validity", info.getValidity().getName());
        intent.putExtra("msg", info.getDetails().getMessage());
        intent.putExtra("upgradeurl", info.getDetails().getUpgradeUrl());
        intent.putExtra("moreinfourl", info.getDetails().getMoreInfoUrl());

        startActivity(intent);
        finish();
    }

    //
    // Events
    //

    @Subscribe
    public void event(DataLoadedEvent event) {
        navigateNext();
    }

    @Subscribe
    public void event(SettingsLoadedEvent event) {
        navigateNext();
    }

    @Subscribe
    public void event(DataReadyEvent event) {
        // The flag is set before navigateNext so this call reaches the final branch instead of
        // posting ReadyToNavigateEvent again.
        dataReady = true;
        navigateNext();
    }

    @Subscribe
    public void event(ServerErrorEvent event) {
        showFailure(event.getError());
    }

    @Subscribe
    public void event(ConnectionErrorEvent event) {
        showFailure(event.getError());
    }

    @Subscribe
    public void event(LoginErrorEvent event) {
        showFailure(event.getError());
    }

    @Subscribe
    public void event(RegistrationErrorEvent event) {
        showFailure(event.getError());
    }

    @Subscribe
    public void event(CultureChangedEvent event) {
        // A culture change re-enters at the top of the chain, because data loading and
        // compatibility may still be pending.
        continueStartup();
    }

    @Subscribe
    public void event(CompatibilityEvent event) {
        // The compatibility requirement is read again each time this event arrives, so the result
        // decides between the compatibility screen and the next navigation step.
        if (followController.isCompatibilityRequired()) {
            openCompatibilityScreen();
        } else {
            navigateNext();
        }
    }

    @Subscribe
    public void event(FollowErrorEvent event) {
        showFailure(event.getError());
    }

    @Subscribe
    public void event(NoInternetEvent event) {
        // Otto delivers events on the posting thread, so UI work is routed through runOnUiThread.
        runOnUiThread(new NoInternetRunnable(this));
    }

    private void showFailure(final ServerError error) {
        runOnUiThread(new ShowFailureRunnable(this, error));
    }

    @Subscribe
    public void event(TimeoutEvent timeout) {
        runOnUiThread(new TimeoutRunnable(this));
    }

    // Attaches the click listener to the retry button.
    static void setupRetryButton(StartupActivity activity) {
        // Needs the startup layout to be in place, because the retry button is looked up by id
        // inside it.
        activity.findViewById(R.id.startup_btn_retry).setOnClickListener(new RetryClickListener(activity));
    }
}
