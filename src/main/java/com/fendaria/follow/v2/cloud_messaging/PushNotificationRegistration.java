package com.fendaria.follow.v2.cloud_messaging;

import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.events.TokenEvent;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.LogTags;
import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Sends each new push token to the server through the controller. It registers itself on the bus
 * when it is built; as the graph's singleton it stays registered for the life of the app.
 */
public class PushNotificationRegistration {

    private final FollowController controller;
    private final AppRuntimeInfo appRuntimeInfo;
    private final Logger logger;

    @Inject
    public PushNotificationRegistration(FollowController controller, AppRuntimeInfo appRuntimeInfo, Logger logger, Bus bus) {
        this.controller = controller;
        this.appRuntimeInfo = appRuntimeInfo;
        this.logger = logger;
        bus.register(this);
    }

    @Subscribe
    public void event(TokenEvent event) {
        DexLog.d(LogTags.PushNotificationLog, "Sending new push token to the server.");
        logger.logPushNotification("", "New push token");
        controller.registerPushToken(event.getToken());
    }
}
