package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which no registry serves as a jar. It sends nothing:
 * events go to the device log when logging is on.
 */
public final class FlurryAgent {

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String apiKey) {
        if (logEnabled) Log.d("FlurryAgent", "init");
    }

    public static void logEvent(String eventId) {
        if (logEnabled) Log.d("FlurryAgent", eventId);
    }
}
