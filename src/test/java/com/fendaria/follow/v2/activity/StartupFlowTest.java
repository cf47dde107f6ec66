/*
 * Runs the sign-in and setup sequence that StartupActivity drives against FollowStubServer, which
 * listens on the port of the app's OAuth URL and is restarted for each test. The first test seeds
 * a push token, a country and terms accepted under another app version. It then follows the
 * two-pass start: sign-in makes the activity start itself, and feeding that intent back through
 * newIntent carries on through culture, phone registration, alert settings and subscriptions until
 * a DataReadyEvent arrives on the Otto bus. The second test stops the server first and checks for
 * the failure text and the retry button.
 */
package com.fendaria.follow.v2.activity;

import static com.fendaria.follow.v2.activity.ScreenTestBase.await;
import static com.fendaria.follow.v2.activity.ScreenTestBase.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.events.DataReadyEvent;
import com.fendaria.follow.v2.events.TokenEvent;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.FollowStubServer;

/**
 * The startup as StartupActivity drives the controller, with the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {

    /**
     * This class does not extend ScreenTestBase, so it repeats that class's data path and its
     * server setup and teardown.
     */
    private static final String DATA = "stubs/server/data.json";

    /**
     * An Otto subscriber whose one-count latch is released by the first DataReadyEvent; later
     * events count down a latch already at zero, which does nothing.
     */
    public static class ReadyRecorder {
        final CountDownLatch ready = new CountDownLatch(1);

        @Subscribe
        public void event(DataReadyEvent event) {
            ready.countDown();
        }
    }

    /**
     * The stand-in on the port of the app's own server URLs, with fresh state for each test.
     */
    @Before
    public void startServer() throws IOException {
        // The port is taken from the configured OAuth URL, so the app's own server URLs reach the
        // local stub without any change.
        FollowStubServer.start(DATA, new URL(RuntimeEnvironment.getApplication().getString(R.string.oauth_server_url)).getPort());
    }

    @After
    public void stopServer() {
        FollowStubServer.stop();
    }



    @Test
    public void signInCultureRegistrationAndAlertSettingsLeadToDataReady() throws Exception {
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).create();
        StartupActivity activity = startup.get();
        ReadyRecorder recorder = new ReadyRecorder();
        // The recorder is registered before start, so the DataReadyEvent cannot fire before anyone
        // is listening.
        activity.bus.register(recorder);
        activity.bus.post(new TokenEvent("push-token"));
        activity.cultureManager.setCountry("GB");
        // As checkLegalAgreements leaves a phone that accepted the terms under another version.
        activity.followController.setLegalAgreementsAccepted(true);
        activity.followController.setPreviousAppVersion("SE");

        startup.start().resume();
        Intent back = nextStartedActivity();
        assertEquals(StartupActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(activity.followController.isSignedIn());

        // Handing the self-started intent back through newIntent and resuming is what carries
        // startup past sign-in into the data loads.
        startup.pause().newIntent(back).resume();
        await(() -> recorder.ready.getCount() == 0);
        assertTrue(activity.followController.isCultureSelected());
        assertTrue(activity.followController.getLocalPhoneSettings().isPhoneRegistered());
        // Both counts match the default stub data file: two alert settings and two subscriptions.
        assertEquals(2, activity.followController.getAlertSettingsList().size());
        assertEquals(2, activity.followController.getSubscriptions().size());
        // Terms come first on a fresh phone, and again after another version.
        assertEquals(LegalAgreementsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownAtSignInShowsTheFailureWithRetry() throws Exception {
        // The server is stopped before the activity is built, so the very first sign-in call
        // already fails.
        FollowStubServer.stop();
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();

        TextView failure = (TextView) activity.findViewById(R.id.startup_txt_failure);
        await(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.service_failure_message), failure.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startup_btn_retry).getVisibility());
        assertFalse(activity.followController.isSignedIn());
    }
}
