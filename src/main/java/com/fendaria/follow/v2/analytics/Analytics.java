package com.fendaria.follow.v2.analytics;

import com.flurry.android.FlurryAgent;

/**
 * The app's analytics session, sent through FlurryAgent. StartupActivity starts it on every
 * resume; only the first start in a process opens the session.
 */
public final class Analytics {

    private static boolean started = false;

    private Analytics() {}

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        FlurryAgent.logEvent("Analytics Session Start");
    }
}
