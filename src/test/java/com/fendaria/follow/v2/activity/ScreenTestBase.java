package com.fendaria.follow.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.FollowStubServer;

/** The stand-in on the port of the app's own URLs, fresh for each test; shared steps. */
public abstract class ScreenTestBase {

    static final String DATA = "stubs/server/data.json";

    @Before
    public void startServer() throws IOException {
        startServer(DATA);
    }

    static void startServer(String dataFile) throws IOException {
        FollowStubServer.start(dataFile, new URL(RuntimeEnvironment.getApplication().getString(R.string.oauth_server_url)).getPort());
    }

    @After
    public void stopServer() {
        FollowStubServer.stop();
    }

    /** Idles the main looper until the condition holds; the controller works on its own thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50L);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    static Intent nextStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static void assertOpens(Class<? extends Activity> screen) throws InterruptedException {
        assertEquals(screen.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** Signs in as the startup does; a signed-in controller brings StartupActivity back. */
    static void signIn(FollowController controller) throws InterruptedException {
        controller.signIn();
        assertOpens(StartupActivity.class);
    }

    /** Each receiver registered so far takes broadcasts from this app alone. */
    static void assertNoReceiverExported() {
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertEquals(registered.broadcastReceiver.toString(), Context.RECEIVER_NOT_EXPORTED, registered.flags & Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /** Clicks the one view showing just this text, as the layout wires it. */
    static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(view -> !text.contentEquals(((TextView) view).getText()));
        assertEquals(1, views.size());
        assertTrue(views.get(0).performClick());
    }
}
