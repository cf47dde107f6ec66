/*
 * Holds the factory methods behind each binding in this package: device runtime info, the
 * database, logging, lookup tables and the server configuration set. Configuration comes in two
 * layers. The ForDefault methods build each piece from string resources,
 * providesDefaultEnvironmentConfiguration bundles them, and providesConfiguration returns the
 * database copy or else saves and returns that bundle. The unqualified share, app-compat, country
 * and legal configurations are then taken from that active environment, and the OAuth handler uses
 * its OAuth URL.
 */
package com.fendaria.follow.v2.dagger;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import com.fendaria.follow.v2.database.ContextDatabase;
import com.fendaria.follow.v2.database.Database;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.audio.AudioLookup;
import com.fendaria.follow.v2.log.FendariaLogger;
import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.test.api.SetupConfiguration;
import com.fendaria.follow.v2.util.Units;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration;

import com.fendaria.follow.v2.lookup.EgvLookup;
import com.fendaria.follow.v2.lookup.TimeLookup;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;

import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Singleton;

public final class AndroidModule {

    /**
     * Application object taken from the constructor argument. providesDefaultOAuth,
     * providesDefaultEnvironmentConfiguration and providesOAuthHandler read resources through it
     * directly, not through an injected Context.
     */
    private final Application applicationContext;

    public AndroidModule(Context app) {
        // Whatever Context is passed, only its application context is kept; the cast throws
        // ClassCastException if that context is not an Application.
        this.applicationContext = (Application) app.getApplicationContext();
    }

    @Singleton
    @ForApplication
    Context provideApplicationContext() {
        return applicationContext;
    }


    /**
     * Returns a new AppRuntimeInfo on each call, holding the app name resource, the fixed version
     * string, the device manufacturer and model, and the Android release.
     */
    AppRuntimeInfo providesAppRuntimeInfo(@ForApplication Context context) {
        BuildInfo buildInfo = new BuildInfo();

        buildInfo.BRAND = Build.BRAND;
        buildInfo.DEVICE = Build.DEVICE;
        buildInfo.DISPLAY = Build.DISPLAY;
        buildInfo.FINGERPRINT = Build.FINGERPRINT;
        buildInfo.HARDWARE = Build.HARDWARE;
        buildInfo.MANUFACTURER = Build.MANUFACTURER;
        buildInfo.MODEL = Build.MODEL;
        buildInfo.PRODUCT = Build.PRODUCT;
        buildInfo.VERSION_CODENAME = Build.VERSION.CODENAME;
        buildInfo.VERSION_RELEASE = Build.VERSION.RELEASE;
        buildInfo.VERSION_SDK_INT = Build.VERSION.SDK_INT;

        // Setup app name, version and platform attributes
        String appName = context.getResources().getString(R.string.app_name);
        // replaceAll drops a -SNAPSHOT marker, so 1.2-SNAPSHOT would become 1.2; this literal has
        // none and stays 1.1.5.3.
        String appVersion = "1.1.5.3".replaceAll("-SNAPSHOT", "");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String platform = "Android";
        String platformVersion = Build.VERSION.RELEASE;

        return new AppRuntimeInfo(appName, "SW10930", appVersion, manufacturer, model, platform, platformVersion);
    }

    /**
     * ContextDatabase wraps the given application context; the singleton flag on its binding keeps
     * one instance.
     */
    @Singleton
    Database providesDatabase(@ForApplication Context context) {
        return new ContextDatabase(context);
    }

    /**
     * The ForDefault methods read only resources, so they never reflect a configuration stored in
     * the database.
     */
    @Singleton
    @ForDefault
    AppCompatServerConfiguration providesDefaultAppCompatConfiguration(@ForApplication Context context) {
        String appCompatUrl = context.getResources().getString(R.string.app_compat_server_url);
        String appVersion = EnvironmentConfiguration.getAppVersion();
        return new AppCompatServerConfiguration(appCompatUrl, appVersion);
    }

    @Singleton
    @ForDefault
    ShareServerConfiguration providesDefaultShareConfiguration(@ForApplication Context context) {
        String sslUrl = context.getResources().getString(R.string.ssl_server_url);
        String appVersion = EnvironmentConfiguration.getAppVersion();
        return new ShareServerConfiguration(sslUrl, appVersion);
    }

    @Singleton
    @ForDefault
    CountryPickerConfiguration providesDefaultCountryConfiguration(@ForApplication Context context) {
        String countryUrl = context.getResources().getString(R.string.country_picker_url);
        return new CountryPickerConfiguration(countryUrl);
    }

    @Singleton
    @ForDefault
    LegalConfiguration providesDefaultLegalConfiguration(@ForApplication Context context) {
        String legalAgreementsUrl = context.getResources().getString(R.string.legal_agreements_url);
        return new LegalConfiguration(legalAgreementsUrl);
    }

    @Singleton
    @ForDefault
    OAuthHandler providesDefaultOAuth() {
        // Reads both strings through the stored application context, so this method needs no
        // injected parameters.
        String oauthServerUrl = this.applicationContext.getString(R.string.oauth_server_url);
        String oauthClientId = this.applicationContext.getString(R.string.oauth_client_id);
        return new OAuthHandler(oauthServerUrl, oauthClientId);
    }

    @Singleton
    @ForDefault
    EnvironmentConfiguration providesDefaultEnvironmentConfiguration(
            @ForDefault ShareServerConfiguration shareConfig,
            @ForDefault AppCompatServerConfiguration compatConfig,
            @ForDefault CountryPickerConfiguration countryConfig,
            @ForDefault LegalConfiguration legalConfig,
            @ForDefault OAuthHandler oAuthHandler) {
        String oauthServerUrl = oAuthHandler.getBaseUrl();

        URL url = null;
        try {
            // The URL parsed here comes from the oauth_server_url resource. A malformed value
            // becomes a RuntimeException that carries the offending string, so building the
            // default environment fails instead of returning a configuration.
            oauthServerUrl = applicationContext.getResources().getString(R.string.oauth_server_url);
            url = new URL(oauthServerUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException("Developer error: R.string.oauthServerURL was not a valid URL. The URL was: " + oauthServerUrl);
        }

        // Bundles the four default configurations with the parsed OAuth URL.
        return new EnvironmentConfiguration(shareConfig, compatConfig, countryConfig, legalConfig, url);
    }

    /**
     * Chooses the active environment: the configuration stored in the database if there is one,
     * otherwise the default. The result is not cached, so this runs on every request for the
     * unqualified configuration or anything derived from it.
     */
    EnvironmentConfiguration providesConfiguration(Database database, @ForDefault EnvironmentConfiguration defaultConfiguration) {
        EnvironmentConfiguration databaseConfiguration = database.getEnvironmentConfiguration();
        getSetupConfiguration(false);

        EnvironmentConfiguration finalConfiguration;
        // Example: if the database returns null, as on first use, the default is saved and
        // returned. If it returns a stored configuration, that one is used and the default is
        // ignored.
        if (databaseConfiguration == null) {
            database.saveEnvironmentConfiguration(defaultConfiguration);
            finalConfiguration = defaultConfiguration;
        } else {
            finalConfiguration = databaseConfiguration;
        }

        return finalConfiguration;
    }

    /**
     * These four extractors return parts of the active environment, so stored settings take
     * precedence over the resource defaults.
     */
    ShareServerConfiguration providesShareServerConfiguration(EnvironmentConfiguration environmentConfiguration) {
        return environmentConfiguration.getShareServerConfiguration();
    }

    AppCompatServerConfiguration providesAppCompatServerConfiguration(EnvironmentConfiguration environmentConfiguration) {
        return environmentConfiguration.getAppCompatServerConfiguration();
    }

    CountryPickerConfiguration providesCountryPickerConfiguration(EnvironmentConfiguration environmentConfiguration) {
        return environmentConfiguration.getCountryConfiguration();
    }

    LegalConfiguration providesLegalConfiguration(EnvironmentConfiguration environmentConfiguration) {
        return environmentConfiguration.getLegalConfiguration();
    }

    @Singleton
    FendariaWebsite providesFendariaWebsite(@ForApplication Context context) {
        // Reads fendaria_url from resources on first use, and the singleton binding keeps the
        // result.
        String url = context.getResources().getString(R.string.fendaria_url);
        return new FendariaWebsite(url);
    }

    /**
     * This method returns a fully configured OAuth object.
     *
     * @return a fully configured oauth object
     */
    @Singleton
    OAuthHandler providesOAuthHandler(EnvironmentConfiguration environmentConfiguration) {
        // Uses the OAuth URL of the active environment, so a stored configuration can point the
        // handler at a different server than the resource default. The client id always comes from
        // resources.
        String oauthServerUrl = environmentConfiguration.getOAuthUrl().toString();
        String oauthClientId = this.applicationContext.getString(R.string.oauth_client_id);
        return new OAuthHandler(oauthServerUrl, oauthClientId);
    }

    @Singleton
    AudioLookup providesAudioLookup(@ForApplication Context context) {
        return new AudioLookup(context.getApplicationContext());
    }

    @Singleton
    EgvLookup providesEgvLookup(@ForApplication Context context) {
        EgvLookup toReturn;

        Resources r = context.getResources();
        // Units.isMmol selects the table: egv_integer_mmol when true, egv_integer otherwise. The
        // binding is a singleton, so this check runs once per graph.
        if (Units.isMmol()) {
            toReturn = new EgvLookup(r.getIntArray(R.array.egv_integer_mmol));
        } else {
            toReturn = new EgvLookup(r.getIntArray(R.array.egv_integer));
        }

        return toReturn;
    }

    @Singleton
    TimeLookup providesTimeLookup(@ForApplication Context context) {
        return new TimeLookup(context.getApplicationContext());
    }

    @Singleton Logger providesLogger(Database database) {
        return new FendariaLogger(database);
    }

    /**
     * Determines which SetupConfiguration is relevant for this object graph (if any) and
     * returns it
     *
     * @return SetupConfiguration associated with this object graph (if any)
     */
    private SetupConfiguration getSetupConfiguration(boolean isDebug) {
        // When isDebug is false, this returns null without touching storage.
        if (!isDebug) {
            return null;
        }

        SetupConfiguration setupConfiguration = null;
        // Looks for SetupConfiguration.properties in the public Documents directory on external
        // storage. If the file is absent the result stays null; otherwise SetupConfiguration.read
        // parses it.
        File documentsRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File setupFile = new File(documentsRoot, "SetupConfiguration.properties");
        if (setupFile.exists()) {
            setupConfiguration = SetupConfiguration.read(setupFile);
        }

        return setupConfiguration;
    }

    /**
     * Returns true if a given SetupConfiguration has no null or empty strings for the URLs
     *
     * @param configuration the SetupConfiguration to determine validity for
     * @return true if the config is valid, false otherwise
     */
    private boolean configIsValid(SetupConfiguration configuration) {
        return !configuration.getShareUrl().isEmpty() && configuration.getShareUrl() != null &&
                !configuration.getAppCompatUrl().isEmpty() && configuration.getAppCompatUrl() != null &&
                !configuration.getCountryPickerUrl().isEmpty() && configuration.getCountryPickerUrl() != null &&
                !configuration.getLegalUrl().isEmpty() && configuration.getLegalUrl() != null &&
                !configuration.getOAuthUrl().isEmpty() && configuration.getOAuthUrl() != null;
    }

    /**
     * Plain holder for values that providesAppRuntimeInfo copies from android.os.Build and
     * Build.VERSION.
     */
    static class BuildInfo {
        public String BRAND;
        public String DEVICE;
        public String DISPLAY;
        public String FINGERPRINT;
        public String HARDWARE;
        public String LOCALE;
        public String MANUFACTURER;
        public String MODEL;
        public String PRODUCT;
        public String VERSION_CODENAME;
        public String VERSION_RELEASE;
        /**
         * An int, unlike the other fields, because Build.VERSION.SDK_INT is an integer API level.
         */
        public int VERSION_SDK_INT;
    }
}
