/*
 * Turns the stored LocalPhoneSettings into UTF-8 JSON with Gson and writes it as one entity under
 * ACCOUNT_KEY. On restore it walks every entity and decodes only the one with that key. It clears
 * the account's registered flag and saves the account back to the database. The dependencies are
 * injected in onCreate, which must run before either callback because both use the injected
 * fields. oldState is never read and newState is never written, so each backup writes the whole
 * account again.
 */
package com.fendaria.follow.v2.activity;

import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import com.fendaria.follow.v2.application.FollowApplication;
import com.fendaria.follow.v2.database.Database;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.LogTags;
import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.model.LocalPhoneSettings;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * Backs up the phone's local account (LocalPhoneSettings) as one JSON entity and restores it, so
 * a reinstalled app keeps following with the same account.
 */
public class AccountBackupAgent extends BackupAgent {

    /**
     * This is the key of the one entity. onRestore skips any other key, so renaming it would make
     * existing backups restore nothing.
     */
    private static final String ACCOUNT_KEY = "LocalPhoneSettings";

    @Inject Database database;
    @Inject Logger logger;
    @Inject Gson gson;

    @Override
    public void onCreate() {
        // Android builds the agent, so it injects itself here; the database, logger and gson
        // fields stay null until this runs.
        super.onCreate();
        ((FollowApplication) getApplicationContext()).inject(this);
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
        LocalPhoneSettings account = database.getLocalPhoneSettings();
        // With no account yet, no entity is written, and a later restore has nothing to apply.
        if (account == null) {
            DexLog.d(LogTags.BackupLog, "No account to back up.");
            return;
        }

        byte[] bytes = gson.toJson(account).getBytes(StandardCharsets.UTF_8);
        // The header size must match the bytes written next. It is the UTF-8 byte count, not the
        // string length, because non-ASCII characters take more than one byte.
        data.writeEntityHeader(ACCOUNT_KEY, bytes.length);
        data.writeEntityData(bytes, bytes.length);
        logger.logAccountBackup();
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        logger.logAccountRestore();

        while (data.readNextHeader()) {
            if (ACCOUNT_KEY.equals(data.getKey())) {
                // The buffer is sized from this entity's header, so it holds exactly the entity's
                // data.
                byte[] bytes = new byte[data.getDataSize()];
                data.readEntityData(bytes, 0, bytes.length);
                LocalPhoneSettings account = gson.fromJson(new String(bytes, StandardCharsets.UTF_8), LocalPhoneSettings.class);
                // The registration belongs to the phone that was backed up; this one registers
                // itself, with its own push token, on the next start.
                account.setPhoneRegistered(false);
                database.saveLocalPhoneSettings(account);
                logger.logRestoredSubscriberAccount(account);
            } else {
                // Entities with any other key are skipped, so readNextHeader can move past their
                // data.
                data.skipEntityData();
            }
        }
    }
}
