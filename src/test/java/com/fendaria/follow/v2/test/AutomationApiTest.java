/*
 * Drives the app through its test API with FollowTestClient while the app runs under Robolectric
 * and FollowStubServer answers its web calls. Each client job runs on a worker thread through
 * call, and the test thread keeps idling the main looper until the job is done. The tests then
 * check what the app did: the activity it started, its units, locale and views, and its token and
 * HTTP log.
 */
package com.fendaria.follow.v2.test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.activity.AboutScreenActivity;
import com.fendaria.follow.v2.activity.InvitationNotificationActivity;
import com.fendaria.follow.v2.activity.StartupActivity;
import com.fendaria.follow.v2.test.api.GSONHolder;
import com.fendaria.follow.v2.test.api.TestApiConstants;
import com.fendaria.follow.v2.test.api.TestRequest;
import com.fendaria.follow.v2.test.api.TestRequestType;
import com.fendaria.follow.v2.test.api.TestResponse;
import com.fendaria.follow.v2.test.api.model.ShareSubscription;
import com.fendaria.follow.v2.test.api.model.enums.AlertType;
import com.fendaria.follow.v2.test.api.model.enums.FollowScreens;
import com.fendaria.follow.v2.test.api.model.enums.TimeIntervals;
import com.fendaria.follow.v2.test.client.FollowTestClient;
import com.fendaria.follow.v2.test.client.TestClientException;
import com.fendaria.follow.v2.util.Units;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FollowStubServer;

/** FollowTestClient against the app's own listener, the app running on Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AutomationApiTest {

    /**
     * One request sequence for the client; call runs it and hands back its result or its
     * exception.
     */
    private interface Job<T> {
        T run(FollowTestClient client) throws Exception;
    }

    private String url;

    @Before
    public void start() throws Exception {
        // The stand-in on the port of the app's own server settings: sign-in keeps the OAuth URL it
        // started with.
        URL own = new URL(RuntimeEnvironment.getApplication().getString(R.string.oauth_server_url));
        url = "http://127.0.0.1:" + FollowStubServer.start("stubs/server/data.json", own.getPort()) + "/";
    }

    @After
    public void stop() {
        FollowStubServer.stop();
    }

    /** Runs the client on a thread of its own while this one, the main thread, idles the main looper. */
    private <T> T call(Job<T> job) throws Throwable {
        // The client lives on the worker thread for this one job and is closed by
        // try-with-resources even when the job throws.
        FutureTask<T> task = new FutureTask<>(() -> {
            try (FollowTestClient client = FollowTestClient.create("127.0.0.1")) {
                return job.run(client);
            }
        });
        new Thread(task).start();
        // The test thread polls every 5 ms and idles the main looper between checks, so the app's
        // main-thread work can go on; there is no timeout.
        while (!task.isDone()) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        try {
            return task.get();
        } catch (ExecutionException e) {
            // The client's own exception is rethrown, so tests can catch TestClientException
            // directly.
            throw e.getCause();
        }
    }

    private static Intent nextStarted() {
        // Robolectric hands out each started intent once, oldest first, and gives null once none
        // are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resetPointsTheAppAtTheGivenServers() throws Throwable {
        call(client -> {
            client.eraseAndReset(new URL(url + "countries/"), new URL(url + "legal/"), new URL(url + "oauth/"),
                    new URL(url + "share/"), new URL(url + "appcompat/"));
            return null;
        });
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertFalse(call(FollowTestClient::readOAuthAccessToken).isEmpty());
        List<ShareSubscription> subscriptions = call(FollowTestClient::refreshSubscriptions);
        assertEquals(2, subscriptions.size());
        assertEquals("Anna", subscriptions.get(0).getDisplayName());
        assertEquals(UUID.fromString("6f091aa4-c1b5-4a1b-88b8-9d71db1f2faa"), subscriptions.get(1).getSubscriptionID());
        // Log lines read as method, full URL and status code.
        assertTrue(call(FollowTestClient::readHttpLogs).contains("GET " + url + "share/subscriptions 200"));
    }

    @Test
    public void eachConnectionIsJudgedByItsOwnNumbers() throws Exception {
        // A second client process numbers its requests from 1 again.
        String request = GSONHolder.getGSON().toJson(new TestRequest(TestRequestType.GetHttpLogs));
        // Each round opens a fresh socket and sends the same serialized GetHttpLogs request, so
        // the second connection repeats exactly what the first sent.
        for (int i = 0; i < 2; i++) {
            try (Socket socket = new Socket("127.0.0.1", TestApiConstants.TEST_PORT)) {
                // The autoflushing println sends the request as one line, and the answer is read
                // back as one line of JSON.
                new PrintWriter(socket.getOutputStream(), true).println(request);
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                assertEquals(TestResponse.TestResult.Success, GSONHolder.getGSON().fromJson(line, TestResponse.class).getResult());
            }
        }
    }

    @Test
    public void timeInvitationScreensUnitsAndLocale() throws Throwable {
        call(client -> {
            client.setTime(1000000L);
            return null;
        });
        long time = call(FollowTestClient::getTime);
        // The clock runs on after setTime, so the read-back may be up to one minute (60000 ms)
        // past the set value.
        assertTrue(time >= 1000000L && time < 1060000L);

        UUID invitation = UUID.randomUUID();
        call(client -> {
            client.openInvitation(invitation);
            return null;
        });
        assertEquals("followapp://SubscriptionRequest?invitation=" + invitation, nextStarted().getDataString());
        call(client -> {
            client.setCachedInvitationAlert(AlertType.High, 212, TimeIntervals.PT15M);
            return null;
        });
        // The activity is built only after the alert is cached, so its setup shows that alert.
        InvitationNotificationActivity cached = Robolectric.buildActivity(InvitationNotificationActivity.class).setup().get();
        // The value is shown in mmol: 212, as set above, reads 11.8 mmol/L and PT15M reads 15
        // minutes ago, with a trailing newline.
        assertEquals("High: 11.8 mmol/L, 15 minutes ago\n", ((TextView) cached.findViewById(R.id.invitation_notification_alerts)).getText().toString());
        assertFalse(((TextView) cached.findViewById(R.id.invitation_notification_message)).getText().toString().contains("null"));
        call(client -> {
            client.goToScreen(FollowScreens.About);
            return null;
        });
        assertEquals(AboutScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        try {
            call(client -> {
                client.goToScreen(FollowScreens.CallTechSupport);
                return null;
            });
            // fail throws AssertionError, which the catch below does not take, so a navigation
            // that succeeds fails the test.
            fail();
        } catch (TestClientException e) {
            assertTrue(e.getMessage().contains("not supported for direct navigation: CallTechSupport"));
        }

        call(client -> {
            client.setAppUnits("mg/dL");
            return null;
        });
        // setAppUnits takes the display labels and switches the same static Units state that
        // isMmol reports.
        assertFalse(Units.isMmol());
        call(client -> {
            client.setAppUnits("mmol/L");
            return null;
        });
        assertTrue(Units.isMmol());

        call(client -> {
            client.setLocale("fr", "FR");
            return null;
        });
        // The first locale of the application's resource configuration becomes fr-FR.
        assertEquals(Locale.FRANCE, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
    }
}
