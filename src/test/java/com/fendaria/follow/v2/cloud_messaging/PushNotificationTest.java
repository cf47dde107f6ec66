/*
 * Feeds push messages and tokens straight into FollowListenerService and checks the result: a
 * foreground alert dialog, a system notification, nothing, or a new server call. Before each test
 * the phone goes through sign-in, phone registration and alert-settings load against
 * FollowStubServer, each step awaited because the controller works on its own thread. The
 * service's controller is the one whose state and HTTP log the tests read. receive builds a
 * complete message and removes the named keys to produce incomplete ones.
 */
package com.fendaria.follow.v2.cloud_messaging;

import static com.fendaria.follow.v2.activity.ScreenTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.activity.SafetyStatementActivity;
import com.fendaria.follow.v2.activity.StartupActivity;
import com.fendaria.follow.v2.controller.FollowController;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.FollowStubServer;

/**
 * Push messages and tokens as FollowListenerService hands them on, with the server stand-in and a
 * phone that has an account and its alert settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** Dad's subscription in stubs/server/data.json. */
    private static final String SUBSCRIPTION = "6f091aa4-c1b5-4a1b-88b8-9d71db1f2faa";
    /**
     * The tests check broadcasts against this action, and a dropped message must not produce any
     * broadcast with it.
     */
    private static final String ACTION = "com.fendaria.follow.action.INTERNAL_NOTIFICATION";

    private Application application;
    private FollowListenerService service;
    private FollowController controller;

    @Before
    public void registerPhone() throws Exception {
        application = RuntimeEnvironment.getApplication();
        FollowStubServer.start("stubs/server/data.json", new URL(application.getString(R.string.oauth_server_url)).getPort());
        // The launcher's injection builds the push token's registration.
        Robolectric.buildActivity(StartupActivity.class).create();
        service = Robolectric.buildService(FollowListenerService.class).create().get();
        controller = service.controller;
        // The first token is given before sign-in, so registerPhone has a token to send to the
        // server.
        service.onNewToken("first-token");
        controller.signIn();
        await(controller::isSignedIn);
        controller.registerPhone();
        await(() -> controller.getLocalPhoneSettings().isPhoneRegistered());
        controller.loadAlertSettings();
        await(controller::isAlertSettingsLoaded);
    }

    @After
    public void stopServer() {
        FollowStubServer.stop();
    }

    /**
     * Builds a full HighAlert message for the fixed subscription and removes each named key, so
     * calling receive() with no arguments sends the complete message.
     */
    private void receive(String... dropped) {
        Map<String, String> data = new HashMap<>();
        data.put("SubscId", SUBSCRIPTION);
        data.put("NotifId", "notification-1");
        data.put("DTO", "{}");
        data.put("Type", "HighAlert");
        data.put("message", "Dad is high");
        data.put("sound", "High Alert");
        for (String key : dropped) {
            data.remove(key);
        }
        service.onMessageReceived(new RemoteMessage(data));
        // Idling the main looper lets the dialog or notification posted by the service appear
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messageInFrontRaisesAnAlertAndNoNotification() {
        // A resumed activity in front makes the service raise an in-app alert instead of posting a
        // notification.
        Robolectric.buildActivity(SafetyStatementActivity.class).setup();

        receive();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Dad is high", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void messageBehindPostsANotificationOnTheAlertsChannel() {
        // No activity is resumed in this test, so the service treats the app as behind and posts a
        // notification.
        receive();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("Alerts Notification Channel", shown.get(0).getChannelId());
        assertEquals("Dad is high", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void messageLackingAKeyIsDropped() {
        // Removing only the sound key must be enough for the message to be dropped, with neither
        // the internal broadcast nor a notification.
        receive("sound");

        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            assertNotEquals(ACTION, intent.getAction());
        }
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void newTokenIsSentToTheServer() throws Exception {
        // This is the exact HTTP log line of a successful phone registration. Setup has already
        // logged it once, so the test counts from the current total instead of expecting one.
        String registration = "POST " + application.getString(R.string.ssl_server_url) + "accounts/"
                + controller.getLocalPhoneSettings().getAccountId() + "/phone 200";
        int before = count(registration);

        service.onNewToken("second-token");

        // The second token must cause exactly one more registration call, which the test waits for
        // because it is sent off the main thread.
        await(() -> count(registration) == before + 1);
    }

    /**
     * Counts only exact matches, so a failed call logged with another status does not count.
     */
    private int count(String line) {
        int count = 0;
        for (String logged : controller.getHttpLogs()) {
            if (logged.equals(line)) {
                count++;
            }
        }
        return count;
    }
}
