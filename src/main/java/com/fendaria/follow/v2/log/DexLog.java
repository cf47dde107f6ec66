package com.fendaria.follow.v2.log;

import android.util.Log;

/**
 * The app's debug output. Messages go to android.util.Log only while FLAG is set; it is off in
 * this build.
 */
public final class DexLog {

    public static boolean FLAG = false;

    private DexLog() {}

    public static void d(String tag, String message) {
        if (FLAG) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (FLAG) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (FLAG) {
            Log.e(tag, message);
        }
    }
}
