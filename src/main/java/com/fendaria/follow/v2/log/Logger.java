package com.fendaria.follow.v2.log;

import com.fendaria.follow.v2.model.LocalPhoneSettings;

/**
 * Stores app events. FendariaLogger writes each call as one ActionLog row.
 */
public interface Logger {

    public void logScreenEvent(String screenId, ScreenEventType eventType);
    public void logTrendScreenDetails(String egvDisplayString, String bgUnits, int trendArrow, String name);
    /**
     * FendariaLogger takes both the message and the trace from t alone.
     */
    public void logError(String message, String stackTrace, Throwable t);
    public void logAlertDialog(String title, String message, String extras);
    public void logPushNotification(String extras, String additionalInfo);
    public void logServerCall(String message);
    public void logResetSubscriberAccount(LocalPhoneSettings originalAccount, LocalPhoneSettings updatedAccount);
    public void logRestoredSubscriberAccount(LocalPhoneSettings account);
    public void logAccountBackup();
    public void logAccountRestore();

}
