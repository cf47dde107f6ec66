/*
 * Constant tag names that group debug output by area; the private constructor stops instantiation.
 * Each constant's name matches its value except PushNotificationLog, whose value is
 * PushNotification.
 */
package com.fendaria.follow.v2.log;

public class LogTags {

    private LogTags() {}
    public static final String ActivityLog = "ActivityLog";
    public static final String AudioLog = "AudioLog";
    public static final String EventLog = "EventLog";
    public static final String HttpLog = "HttpLog";
    public static final String NotificationLog = "NotificationLog";
    public static final String PushNotificationLog = "PushNotification";
    public static final String TestLog = "TestLog";
    public static final String TestSocket = "TestSocket";
    public static final String TrendLog = "TrendLog";
    public static final String UncaughtExceptionLog = "UncaughtExceptionLog";
    public static final String DataLog = "DataLog";
    public static final String BackupLog = "BackupLog";
    public static final String InvitationLog = "InvitationLog";
    public static final String ControllerLog = "ControllerLog";

}
