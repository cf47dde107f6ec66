/*
 * Logger that turns each event into a small log object and serializes it to JSON with Gson. It
 * wraps that string in an ActionLog with the matching LogType and LogSubType.None, then inserts it
 * through the Database given at construction. Most calls also pass the string to DexLog; the
 * push-notification and account-reset calls do so only when DexLog.FLAG is set.
 */
package com.fendaria.follow.v2.log;

import com.fendaria.follow.v2.database.Database;

import com.fendaria.follow.v2.model.LocalPhoneSettings;

public class FendariaLogger implements Logger {
    private static String ACTIONLOG = "ActionLog";

    /**
     * Must be set: every log method inserts through it.
     */
    Database m_database;

    private FendariaLogger(){}

    public FendariaLogger(Database database){
        m_database = database;
    }

    @Override
    public FendariaLogger clone(){
        throw new UnsupportedOperationException();
    }

    @Override
    public void logScreenEvent(String screenId, ScreenEventType eventType) {
        String screenLogString = new ScreenEventLog(screenId, eventType).serialize();
        DexLog.d(ACTIONLOG, "screenLogString: " + screenLogString);
        ActionLog actionLog = new ActionLog(LogType.Screen, LogSubType.None, screenLogString);
        m_database.insert(actionLog);
    }

    @Override
    public void logTrendScreenDetails(String egvDisplayString, String bgUnits, int trendArrow, String name) {
        String trendScreenLogString = new TrendScreenLog(egvDisplayString, bgUnits, trendArrow, name).serialize();
        DexLog.d(ACTIONLOG, "trendScreenLogString: " + trendScreenLogString);
        ActionLog actionLog = new ActionLog(LogType.TrendScreen, LogSubType.None, trendScreenLogString);
        m_database.insert(actionLog);
    }

    @Override
    public void logError(String message, String stackTrace, Throwable t) {
        String errorLogString = new ErrorLog(t).serialize();
        DexLog.d(ACTIONLOG, "errorLogString: " + errorLogString);
        ActionLog actionLog = new ActionLog(LogType.Error, LogSubType.None, errorLogString);
        m_database.insert(actionLog);
    }

    public void logAlertDialog(String title, String message, String extras){
        String alertDialogLogString = new AlertDialogLog(title, message, extras).serialize();
        DexLog.d(ACTIONLOG, "AlertDialogLogString: " + alertDialogLogString);
        ActionLog actionLog = new ActionLog(LogType.AlertDialog, LogSubType.None, alertDialogLogString);
        m_database.insert(actionLog);
    }

    public void logPushNotification(String extras, String additionalInfo){
        String pushNotificationLogString = new PushNotificationLog(extras, additionalInfo).serialize();
        if (DexLog.FLAG) {
            DexLog.d(LogTags.PushNotificationLog, "NotificationLogString: " + pushNotificationLogString);
        }
        ActionLog actionLog = new ActionLog(LogType.PushNotification, LogSubType.None, pushNotificationLogString);
        m_database.insert(actionLog);
    }

    @Override
    public void logServerCall(String message) {
        // Unlike the other calls, this one sends nothing to DexLog.
        String serverCallString = new ServerCallLog(message).serialize();
        ActionLog actionLog = new ActionLog(LogType.ServerCall, LogSubType.None, serverCallString);
        m_database.insert(actionLog);
    }

    @Override
    public void logResetSubscriberAccount(final LocalPhoneSettings originalAccount, final LocalPhoneSettings updatedAccount) {
        String accountResetString = new AccountResetLog(originalAccount, updatedAccount).serialize();
        if (DexLog.FLAG) {
            DexLog.d(LogTags.DataLog, "Account Reset: " + accountResetString);
        }
        ActionLog actionLog = new ActionLog(LogType.AccountReset, LogSubType.None, accountResetString);
        m_database.insert(actionLog);
    }

    @Override
    public void logRestoredSubscriberAccount(LocalPhoneSettings account) {
        DexLog.d(LogTags.DataLog, "New restored account");
        // Reuses AccountResetLog with a null original; Gson skips null fields by default, so the
        // JSON holds only updatedAccount.
        String accountRestoredString = new AccountResetLog(null, account).serialize();
        ActionLog actionLog = new ActionLog(LogType.AccountRecovered, LogSubType.None, accountRestoredString);
        m_database.insert(actionLog);
    }

    @Override
    public void logAccountBackup() {
        DexLog.d(LogTags.BackupLog, "Account Backup");
        // Backup and restore events carry an empty details string; the LogType alone identifies
        // them.
        ActionLog actionLog = new ActionLog(LogType.DataBackupEvent, LogSubType.None, "");
        m_database.insert(actionLog);
    }

    @Override
    public void logAccountRestore() {
        DexLog.d(LogTags.BackupLog, "Account Restore");
        ActionLog actionLog = new ActionLog(LogType.DataRestoreEvent, LogSubType.None, "");
        m_database.insert(actionLog);
    }

}
