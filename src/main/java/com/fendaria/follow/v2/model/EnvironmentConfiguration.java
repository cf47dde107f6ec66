/*
 * Bundles the share, app-compatibility, country-picker and legal server configurations and the
 * OAuth URL, set once in the constructor and read through getters. Two statics serve the whole
 * process: a fixed app version and an app GUID.
 */
package com.fendaria.follow.v2.model;

import com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration;

import java.net.URL;

/**
 * The server URLs the app talks to. The database stores one of these; the app GUID and version are
 * static and never stored.
 */
public class EnvironmentConfiguration {

    private static final String APP_VERSION = "1.1.5.3";
    /**
     * Static, so one value serves every instance; each setAppGuid call replaces it, and it stays
     * null until the first call.
     */
    private static String appGuid;

    private final ShareServerConfiguration shareServerConfiguration;
    private final AppCompatServerConfiguration appCompatServerConfiguration;
    private final CountryPickerConfiguration countryConfiguration;
    private final LegalConfiguration legalConfiguration;
    private final URL oauthUrl;

    /**
     * Stores each argument as given without checks, so a getter returns null for any configuration
     * passed as null.
     */
    public EnvironmentConfiguration(ShareServerConfiguration shareServerConfiguration,
                                    AppCompatServerConfiguration appCompatServerConfiguration,
                                    CountryPickerConfiguration countryConfiguration,
                                    LegalConfiguration legalConfiguration,
                                    URL oauthUrl) {
        this.shareServerConfiguration = shareServerConfiguration;
        this.appCompatServerConfiguration = appCompatServerConfiguration;
        this.countryConfiguration = countryConfiguration;
        this.legalConfiguration = legalConfiguration;
        this.oauthUrl = oauthUrl;
    }

    public static void setAppGuid(String guid) {
        appGuid = guid;
    }

    /**
     * Returns the constant, so every configuration reports the same version whatever server
     * settings it holds.
     */
    public static String getAppVersion() {
        return APP_VERSION;
    }

    public ShareServerConfiguration getShareServerConfiguration() {
        return shareServerConfiguration;
    }

    public AppCompatServerConfiguration getAppCompatServerConfiguration() {
        return appCompatServerConfiguration;
    }

    public CountryPickerConfiguration getCountryConfiguration() {
        return countryConfiguration;
    }

    public LegalConfiguration getLegalConfiguration() {
        return legalConfiguration;
    }

    /**
     * Kept as a parsed URL, while AppCompatServerConfiguration keeps its root as a plain String.
     */
    public URL getOAuthUrl() {
        return oauthUrl;
    }
}
