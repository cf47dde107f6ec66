package com.fendaria.follow.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.cloud_messaging.FollowListenerService;
import com.fendaria.follow.v2.test.api.TestApiConstants;

import java.io.File;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: the server stand-in on the port of the app's URL
 * settings, then the app on Robolectric as the phone. It does the activity manager's part (opens
 * the activities the app starts, clears, reuses and closes them), prints the screen shown, and
 * runs until target/phone.stop appears or the process is stopped; the app's own automation
 * listener serves FollowTestClient meanwhile. surefire runs it only when named: -Dtest=PhoneLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLauncher {

    /** The back stack, top first: the top is resumed, the others stopped. */
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        File stop = new File("target/phone.stop");
        stop.delete();
        int port = new URL(app.getString(R.string.oauth_server_url)).getPort();
        stubserver.FollowStubServer.start("stubs/server/data.json", port);
        // The app's listener goes without the port when another process holds it.
        boolean listening = Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().equals("TestApiListener"));
        System.out.println("Server stand-in on port " + port + "; automation port " + TestApiConstants.TEST_PORT
                + (listening ? " open" : " taken by another process") + ". Stop: touch " + stop + " or Ctrl-C");
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The messaging service hands the app its token, as it does after the first start.
        Robolectric.buildService(FollowListenerService.class).create().get().onNewToken("phone-" + UUID.randomUUID());
        Activity shown = null;
        while (!stop.exists()) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next);
            } else if (!closeFinished()) {
                Thread.sleep(20L);
            }
            Activity top = stack.isEmpty() ? null : stack.peek().get();
            if (top != shown) {
                System.out.println("Screen: " + (top == null ? "none" : top.getClass().getSimpleName()));
                shown = top;
            }
        }
        stubserver.FollowStubServer.stop();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        ComponentName target = intent.resolveActivity(app.getPackageManager());
        if (target == null) {
            System.out.println("No activity for " + intent);
            return;
        }
        Class<? extends Activity> type = Class.forName(target.getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        ActivityController<?> top = stack.peek();
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(controller -> reusable(controller, type));
        boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && (clearTop || reusable(top, type));
        if (top != null) {
            top.pause();
        }
        if (clearTop || (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty() && !(clearTop && reusable(stack.peek(), type))) {
                end(stack.pop(), top);
            }
            if (clearTop && !reuse) {
                end(stack.pop(), top);
            }
        }
        if (reuse) {
            (stack.peek() == top ? top : stack.peek().restart()).newIntent(intent).resume();
            return;
        }
        ActivityController<?> opened = Robolectric.buildActivity(type, intent).setup();
        if (stack.contains(top)) {
            top.stop();
        }
        stack.push(opened);
    }

    /** A finishing activity is no longer one the intent can reuse. */
    private static boolean reusable(ActivityController<?> controller, Class<? extends Activity> type) {
        return controller != null && controller.get().getClass() == type && !controller.get().isFinishing();
    }

    /** Destroys an activity taken off the stack; the former top is paused, the others stopped. */
    private static void end(ActivityController<?> controller, ActivityController<?> top) {
        (controller == top ? controller.stop() : controller).destroy();
    }

    /** Closes one finishing activity; when it was on top, the one below comes back. */
    private boolean closeFinished() {
        for (ActivityController<?> controller : stack) {
            if (controller.get().isFinishing()) {
                boolean top = controller == stack.peek();
                stack.remove(controller);
                if (top) {
                    controller.pause();
                    if (!stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                }
                end(controller, top ? controller : null);
                return true;
            }
        }
        return false;
    }
}
