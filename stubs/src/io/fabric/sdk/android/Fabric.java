package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's start call, which no registry serves as a jar. It starts nothing: the
 * crash and analytics kits have no service to report to here.
 */
public final class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
