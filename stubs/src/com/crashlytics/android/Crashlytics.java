package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Stand-in for the Crashlytics crash-report kit: a kit with no service behind it. */
public class Crashlytics extends Kit {
}
