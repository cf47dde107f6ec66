package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/** Stand-in for the Answers analytics kit: a kit with no service behind it. */
public class Answers extends Kit {
}
