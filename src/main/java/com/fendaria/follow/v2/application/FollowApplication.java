/*
 * Boots the app process in onCreate. It starts crash reporting, stores the application context and
 * app GUID, and creates the alerts notification channel. It then builds the Dagger object graph,
 * injects this object, and installs the crash handler, analytics and activity lifecycle tracking.
 * Services and other components later inject themselves from this same graph, so inject and
 * getContext give useful results only after onCreate has run.
 */
package com.fendaria.follow.v2.application;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.activity.ForegroundNotificationReceiver;
import com.fendaria.follow.v2.dagger.AndroidModule;
import com.fendaria.follow.v2.dagger.ControllerModule;
import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.notifications.NotificationCallbackReceiver;
import com.fendaria.follow.v2.test.TestApiListener;
import com.flurry.android.FlurryAgent;

import dagger.ObjectGraph;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import com.fendaria.follow.v2.util.Clock;

import java.util.Arrays;

import javax.inject.Inject;

import io.fabric.sdk.android.Fabric;

public class FollowApplication extends Application {

    @Inject
    ForegroundNotificationReceiver foregroundNotificationReceiver;
    @Inject
    Logger logger;

    private static Context appContext;

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics(), new Answers());

        // Stored statically so code without a Context can reach it through getContext; it stays
        // null until this line runs.
        appContext = getApplicationContext();
        Resources resources = appContext.getResources();
        EnvironmentConfiguration.setAppGuid(resources.getString(R.string.app_guid));

        NotificationCallbackReceiver.register();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create the NotificationChannel, but only on API 26+
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The first argument is the channel id, and notifications posted to this channel must
            // use that same literal; only the visible name comes from resources.
            NotificationChannel channel = new NotificationChannel("Alerts Notification Channel", getString(R.string.alerts_notification_channel_name), importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setLightColor(getColor(R.color.dex_green));
            // A null sound leaves the channel silent, so alerts rely on vibration and high
            // importance instead.
            channel.setSound(null, null);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        objectGraph = ObjectGraph.create(Arrays.asList(
                new AndroidModule(this),
                new ControllerModule()).toArray());

        objectGraph.injectStatics();
        // Must follow graph creation and injectStatics; this call fills the logger and
        // foregroundNotificationReceiver fields.
        inject(this);

        Clock.init();

        // The handler comes from the graph, so its logger is injected. Its constructor also reads
        // the current default handler before this call replaces it.
        Thread.setDefaultUncaughtExceptionHandler(objectGraph.get(FendariaUncaughtExceptionHandler.class));

        String apiKey = getResources().getString(R.string.flurry_app_key);

        FlurryAgent.setLogEnabled(true);
        FlurryAgent.init(getApplicationContext(), apiKey);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        TestApiListener.startListening();
    }

    /**
     * Inject the given object into the current object graph.
     *
     * @param object The object to inject.
     */
    public final void inject(Object object) {
        // Throws a NullPointerException if called before onCreate has built objectGraph.
        objectGraph.inject(object);
    }

    public static Context getContext() {
        return appContext;
    }
}
