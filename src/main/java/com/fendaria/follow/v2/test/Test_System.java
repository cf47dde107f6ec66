/*
 * Exposes static test hooks that reset or inspect app state through the injected FollowController,
 * CultureManager, notification publisher, clock and app context. Every hook returns a
 * TestDispatchResponse string: success with an optional payload, or an error. Hooks wrapped in try
 * turn any Throwable, including a wrong argument count from validateNumberArguments, into an error
 * response; the hooks without try let exceptions reach the caller. The static fields are null
 * until static injection has run, so any hook called earlier fails.
 */
package com.fendaria.follow.v2.test;

import android.content.Intent;

import com.fendaria.follow.v2.activity.StartupActivity;
import com.fendaria.follow.v2.activity.NotificationPublisher;
import com.fendaria.follow.v2.controller.CultureManager;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.dagger.ForDefault;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration;
import com.google.gson.Gson;

import com.fendaria.follow.v2.model.EnvironmentConfiguration;
import com.fendaria.follow.v2.model.LocalPhoneSettings;

import com.fendaria.follow.v2.util.Clock;

import java.net.URL;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import com.squareup.otto.Bus;

public class Test_System {
    @Inject public static Provider<FollowController> m_controller;
    @Inject public static Provider<CultureManager> m_cultureManager;
    @Inject static Provider<Bus> m_bus;
    @Inject static AppRuntimeInfo m_appRuntimeInfo;
    @Inject @ForDefault static EnvironmentConfiguration m_defaultConfig;
    @Inject static Provider<EnvironmentConfiguration> m_currentConfig;
    @Inject public static Provider<EnvironmentConfiguration> m_configurationProvider;
    @Inject static Gson m_gson;
    @Inject static ContextContainer m_context;
    @Inject static NotificationPublisher m_notificationCache;

    /**
     * Requires exactly the expected count, so a longer array fails just like a shorter one; for
     * example, expected 6 with 7 arguments throws.
     */
    private static void validateNumberArguments(String[] args, int expected){
        if(args.length != expected)
            throw new IllegalArgumentException("Invalid number of parameters. Expected: " + expected + ", Actual: " + args.length);
    }

    /**
     * Names accepted by getLocalValue; the argument must match a constant exactly, case included.
     */
    enum LocalPhoneValue {
        EulaAccepted,
        TutorialCompleted
    }

    /**
     * Arguments:
     * 0: Mode String (either "FreshTestInstall" or any other string)
     * 1: String for the country picker configuration
     * 2: String for the legal configuration
     * 3: String URL for the OAuth server
     * 4: String URL for share server http root
     * 5: String URL for app compat server http root
     */
    public static String eraseAndResetToState(String... params){
        try {
            validateNumberArguments(params, 6);

            // For both modes, resets the shared clock, sets the startup splash delay to zero and
            // empties the notification cache before any data is erased.
            Clock.reset();
            StartupActivity.splashDelay = 0L;
            m_notificationCache.clearCache();

            final FollowController fc = m_controller.get();

            // This is an exact, case-sensitive match; any other mode string only calls eraseData
            // and skips building a new configuration.
            if(params[0].equals("FreshTestInstall")){
                // This is read before eraseData. Only its two version numbers are reused, and the
                // URLs come from params 4 and 5.
                EnvironmentConfiguration currentConfig = m_currentConfig.get();
                fc.eraseData();
                ShareServerConfiguration shareConfig = new ShareServerConfiguration(params[4], currentConfig.getShareServerConfiguration().getVersion());
                AppCompatServerConfiguration appcompatConfig = new AppCompatServerConfiguration(params[5], currentConfig.getAppCompatServerConfiguration().getVersion());
                CountryPickerConfiguration pickerConfig = new CountryPickerConfiguration(params[1]);
                LegalConfiguration legalConfig = new LegalConfiguration(params[2]);
                // A malformed URL throws MalformedURLException here, after eraseData has already
                // run, so the data is erased but the new configuration is never set and an error
                // is returned.
                URL oAuthUrl = new URL(params[3]);

                EnvironmentConfiguration newConfig = new EnvironmentConfiguration(shareConfig, appcompatConfig, pickerConfig, legalConfig, oAuthUrl);

                fc.setEnvironmentConfiguration(newConfig);
            }else {
                fc.eraseData();
            }

            final Intent intent = new Intent(m_context.get(), StartupActivity.class);
            // CLEAR_TASK together with NEW_TASK starts StartupActivity in a fresh task and clears
            // the existing activities; NEW_TASK also allows starting from a context that is not an
            // Activity.
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            m_context.get().startActivity( intent );
            return TestDispatchResponse.success();
        }catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }

    public static String checkCompatibility(){
        try {
            // Marks the compatibility check as not done, then relaunches StartupActivity with the
            // same task flags as eraseAndResetToState.
            m_controller.get().setCompatibilityChecked(false);
            final Intent intent = new Intent(m_context.get(), StartupActivity.class);
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            m_context.get().startActivity( intent );
            return TestDispatchResponse.success();
        }catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }

    /**
     * Stores a previous app version number.
     */
    public static String setPreviousAppVersion(String[] params){
        try {
            validateNumberArguments(params, 1);
            String value;

            // The value is passed through unchanged; no format check is done here.
            value = params[0];

            m_controller.get().setPreviousAppVersion(value);
            return TestDispatchResponse.success();

        }
        catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }

    /**
     * There is no try here, so an exception from the controller propagates to the caller instead
     * of becoming an error response; only a null token yields an error.
     */
    public static String getUserAccessToken() {
        String accessToken = m_controller.get().getUserAccessToken();
        if (null == accessToken) {
            return TestDispatchResponse.error("Failed to get access token from the interwebs! Maybe the internet was down, or maybe the login credentials didn't exist in the OAuth server. ");
        } else {
            return TestDispatchResponse.success(accessToken);
        }
    }

    public static String eraseAndRecreate(){
        // Unlike eraseAndResetToState, this only erases data: the clock, splash delay and
        // notification cache are left as they are, no activity is started, and exceptions
        // propagate.
        m_controller.get().eraseData();
        return TestDispatchResponse.success();
    }

    /**
     * Arguments:
     * 0: (enum LocalPhoneValue)
     * @return (0: t/f)
     */
    public static String getLocalValue(String[] params){
        try{
            validateNumberArguments(params, 1);
            String result = "";
            LocalPhoneValue localPhoneValue;

            // Example: "TutorialCompleted" selects hasCompletedTutorial, giving a payload of
            // "true" or "false". An unknown name makes valueOf throw IllegalArgumentException,
            // which is returned as an error.
            localPhoneValue = LocalPhoneValue.valueOf(params[0]);

            LocalPhoneSettings localPhoneSettings;
            localPhoneSettings = m_controller.get().getLocalPhoneSettings();
            switch(localPhoneValue){
                case EulaAccepted:
                    result = Boolean.toString(localPhoneSettings.isEulaAccepted());
                    break;
                case TutorialCompleted:
                    result = Boolean.toString(localPhoneSettings.hasCompletedTutorial());
                    break;
            }
            return TestDispatchResponse.success(result);
        }catch (Throwable e){
            return TestDispatchResponse.error(e);
        }
    }

    public static String readHttpLogs(String[] params){
        List<String> httpLogs = m_controller.get().getHttpLogs();
        // params is ignored; Gson serializes the log list as a JSON array of strings, for example
        // ["a","b"].
        return TestDispatchResponse.success(m_gson.toJson(httpLogs));
    }

    public static String deletePublisherAvatar(String[] params){
        try{
            validateNumberArguments(params, 1);
            String userName = params[0];
            m_controller.get().deletePublisherAvatar(userName);
            return TestDispatchResponse.success();
        }
        catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }


    public static String bypassLegalAgreements(String[] params){
        // Ignores params and has no try, so a controller exception propagates.
        m_controller.get().setLegalAgreementsAccepted(true);
        return TestDispatchResponse.success();
    }

    public static String setCultureListToNull() {
        // Sets the culture list to null on the provider's current CultureManager; there is no try,
        // so exceptions propagate.
        m_cultureManager.get().setCultureList(null);

        return TestDispatchResponse.success();
    }
}
