package com.fendaria.follow.v2.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.fendaria.follow.v2.application.FollowApplication;
import com.fendaria.follow.v2.database.Database;
import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.events.CultureChangedEvent;
import com.fendaria.follow.v2.log.Logger;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.Locale;

/**
 * The culture the app shows its texts in, chosen from the cultures the share server offers, and
 * the country the user picked. Both are stored; the server's culture list is kept in memory.
 */
public class CultureManager {

    private final Database database;
    private final ShareServerAdapter shareServerAdapter;
    private final Logger log;
    private final Bus bus;

    private volatile List<String> cultureList;

    public CultureManager(Database database, ShareServerAdapter shareServerAdapter, Logger log, Bus bus) {
        this.database = database;
        this.shareServerAdapter = shareServerAdapter;
        this.log = log;
        this.bus = bus;
    }

    /**
     * Null makes the next selectCulture read the list from the server again.
     */
    public void setCultureList(List<String> cultureList) {
        this.cultureList = cultureList;
    }

    public boolean isCultureSelected() {
        return cultureList != null && getCulture() != null;
    }

    /**
     * The stored culture name, such as "en-GB", or null before one is selected.
     */
    public String getCulture() {
        return database.getCulture();
    }

    /**
     * Reads the server's cultures if needed and keeps the stored culture while the server still
     * offers it; otherwise takes the one closest to the phone's language. Sets the locale and
     * posts CultureChangedEvent. Talks to the server, so it must run off the main thread.
     */
    public void selectCulture() throws ServerError {
        List<String> cultures = cultureList;
        if (cultures == null) {
            log.logServerCall("GET cultures");
            cultures = shareServerAdapter.getCultures();
            cultureList = cultures;
        }
        String culture = getCulture();
        if (culture == null || !cultures.contains(culture)) {
            culture = closestCulture(cultures, Locale.getDefault());
            database.saveCulture(culture);
        }
        setLocale(Locale.forLanguageTag(culture));
        bus.post(new CultureChangedEvent());
    }

    /**
     * The phone's own culture, else the first with its language, else the server's first.
     */
    private static String closestCulture(List<String> cultures, Locale phone) {
        if (cultures.isEmpty() || cultures.contains(phone.toLanguageTag())) {
            return phone.toLanguageTag();
        }
        for (String culture : cultures) {
            if (Locale.forLanguageTag(culture).getLanguage().equals(phone.getLanguage())) {
                return culture;
            }
        }
        return cultures.get(0);
    }

    public boolean isCountrySet() {
        return database.getCountry() != null;
    }

    public void setCountry(String countryId) {
        database.saveCountry(countryId);
    }

    /**
     * Makes the locale the default and the application's resources follow it.
     */
    public static void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Context context = FollowApplication.getContext();
        if (context != null) {
            Resources resources = context.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
