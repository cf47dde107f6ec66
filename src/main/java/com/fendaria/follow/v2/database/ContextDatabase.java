/*
 * Keeps the app's settings and an action log in one local SQLite file. Each named setting is
 * stored as Gson JSON text in one Settings row; every getter and setter goes through read and
 * save, so saving a name again replaces its row. Log entries are added to ActionLog and read back
 * by type in insertion order. erase clears every setting except two, and leaves the log alone.
 */
package com.fendaria.follow.v2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fendaria.follow.v2.log.ActionLog;
import com.fendaria.follow.v2.log.LogType;
import com.fendaria.follow.v2.model.EnvironmentConfiguration;
import com.fendaria.follow.v2.model.LocalPhoneSettings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Database in the app's SQLite file. Stored objects are kept as Gson JSON in the Settings table,
 * one row per name; log rows go to the ActionLog table.
 */
public class ContextDatabase extends SQLiteOpenHelper implements Database {

    private static final String DATABASE_NAME = "follow.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files, so any schema change
     * must be handled there.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * These strings are the primary keys of Settings rows, so renaming one leaves data saved under
     * the old name unread.
     */
    private static final String ENVIRONMENT_CONFIGURATION = "EnvironmentConfiguration";
    private static final String LOCAL_PHONE_SETTINGS = "LocalPhoneSettings";
    private static final String CULTURE = "Culture";
    private static final String COUNTRY = "Country";
    private static final String PUSH_TOKEN = "PushToken";
    private static final String PREVIOUS_APP_VERSION = "PreviousAppVersion";

    private final Gson gson = new Gson();

    public ContextDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making name the primary key is what lets save's CONFLICT_REPLACE overwrite a setting
        // instead of adding a second row.
        db.execSQL("CREATE TABLE Settings (name TEXT PRIMARY KEY, json TEXT NOT NULL)");
        // The AUTOINCREMENT id records insertion order, which getLogDetails sorts by.
        db.execSQL("CREATE TABLE ActionLog (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " subType TEXT NOT NULL, details TEXT, timestamp INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    @Override
    public EnvironmentConfiguration getEnvironmentConfiguration() {
        return read(ENVIRONMENT_CONFIGURATION, EnvironmentConfiguration.class);
    }

    @Override
    public void saveEnvironmentConfiguration(EnvironmentConfiguration configuration) {
        save(ENVIRONMENT_CONFIGURATION, configuration);
    }

    @Override
    public void insert(ActionLog actionLog) {
        ContentValues values = new ContentValues();
        // Enum constant names are stored as text and matched against type.name(), so renaming a
        // LogType constant stops older rows from matching.
        values.put("type", actionLog.getType().name());
        values.put("subType", actionLog.getSubType().name());
        values.put("details", actionLog.getDetails());
        values.put("timestamp", actionLog.getTimestamp());
        // insertOrThrow throws an SQLException when the insert fails instead of returning -1.
        getWritableDatabase().insertOrThrow("ActionLog", null, values);
    }

    @Override
    public List<String> getLogDetails(LogType type) {
        // Sorting by id returns details oldest first; an entry may be null because the details
        // column allows it.
        Cursor cursor = getReadableDatabase().query("ActionLog", new String[]{"details"}, "type = ?",
                new String[]{type.name()}, null, null, "id");
        try {
            List<String> details = new ArrayList<String>();
            while (cursor.moveToNext()) {
                details.add(cursor.getString(0));
            }
            return details;
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
    }

    @Override
    public LocalPhoneSettings getLocalPhoneSettings() {
        return read(LOCAL_PHONE_SETTINGS, LocalPhoneSettings.class);
    }

    @Override
    public void saveLocalPhoneSettings(LocalPhoneSettings settings) {
        save(LOCAL_PHONE_SETTINGS, settings);
    }

    @Override
    public String getCulture() {
        return read(CULTURE, String.class);
    }

    @Override
    public void saveCulture(String culture) {
        save(CULTURE, culture);
    }

    @Override
    public String getCountry() {
        return read(COUNTRY, String.class);
    }

    @Override
    public void saveCountry(String countryId) {
        save(COUNTRY, countryId);
    }

    @Override
    public String getPushToken() {
        return read(PUSH_TOKEN, String.class);
    }

    @Override
    public void savePushToken(String token) {
        save(PUSH_TOKEN, token);
    }

    @Override
    public String getPreviousAppVersion() {
        return read(PREVIOUS_APP_VERSION, String.class);
    }

    @Override
    public void savePreviousAppVersion(String version) {
        save(PREVIOUS_APP_VERSION, version);
    }

    @Override
    public void erase() {
        // Keeps the EnvironmentConfiguration and PushToken rows and deletes every other setting;
        // ActionLog rows stay.
        getWritableDatabase().delete("Settings", "name NOT IN (?, ?)", new String[]{ENVIRONMENT_CONFIGURATION, PUSH_TOKEN});
    }

    /**
     * The object stored under name, or null when there is none.
     */
    private <T> T read(String name, Class<T> type) {
        Cursor cursor = getReadableDatabase().query("Settings", new String[]{"json"}, "name = ?",
                new String[]{name}, null, null, null);
        try {
            // A missing row gives null; saving null stores the text "null", which Gson also reads
            // back as null.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), type) : null;
        } finally {
            cursor.close();
        }
    }

    private void save(String name, Object value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("json", gson.toJson(value));
        // On a name already present, REPLACE deletes the old row and inserts the new one.
        getWritableDatabase().insertWithOnConflict("Settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
