/*
 * Logs each uncaught throwable through the injected Logger, then passes it on to the default
 * handler that was installed earlier.
 */
package com.fendaria.follow.v2.application;

import com.fendaria.follow.v2.log.Logger;

import javax.inject.Inject;

public class FendariaUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    @Inject
    Logger logger;

    public FendariaUncaughtExceptionHandler() {
        // The default is read here, before FollowApplication installs this object, so forwarding
        // reaches the previous handler and never loops back to this one.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        logger.logError("UncaughtExceptionLog", ex.getMessage(), ex);
        defaultHandler.uncaughtException(thread, ex);
    }
}
