package com.fendaria.follow.v2.log;

/**
 * FendariaLogger writes every value except None and DatabaseRecovery.
 */
public enum LogType {

    None,
    Screen,
    ServerCall,
    Error,
    TrendScreen,
    AlertDialog,
    PushNotification,
    AccountReset,
    AccountRecovered,
    DataBackupEvent,
    DataRestoreEvent,
    DatabaseRecovery
}
