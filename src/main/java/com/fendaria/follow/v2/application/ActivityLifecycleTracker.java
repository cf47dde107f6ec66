package com.fendaria.follow.v2.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.LogTags;
import com.fendaria.follow.v2.log.ScreenEventType;

/**
 * Follows the screens of the app. Each resume and pause is logged as a screen event, and while a
 * screen is resumed the application's ForegroundNotificationReceiver is registered on it, so push
 * messages raise an alert in front instead of a notification behind. Its priority is below the
 * screens' own subscription receivers, which take a message first.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /** The screen in front, or null between a pause and the next resume. */
    private static Activity resumedActivity;

    private final FollowApplication application;

    public ActivityLifecycleTracker(Application application) {
        this.application = (FollowApplication) application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DexLog.d(LogTags.ActivityLog, "Resumed " + activity.getClass().getSimpleName());
        application.logger.logScreenEvent(activity.getClass().getSimpleName(), ScreenEventType.onResume);
        resumedActivity = activity;

        IntentFilter intentFilter = new IntentFilter("com.fendaria.follow.action.INTERNAL_NOTIFICATION");
        intentFilter.setPriority(1);
        activity.registerReceiver(application.foregroundNotificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DexLog.d(LogTags.ActivityLog, "Paused " + activity.getClass().getSimpleName());
        application.logger.logScreenEvent(activity.getClass().getSimpleName(), ScreenEventType.onPause);
        if (resumedActivity == activity) {
            resumedActivity = null;

            // The alerts were shown on this screen, so they go with it.
            activity.unregisterReceiver(application.foregroundNotificationReceiver);
            application.foregroundNotificationReceiver.clearAlerts();
        }
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
