/*
 * Static test hooks that drive the app's UI from string-array commands, and most of them return a
 * success or error string built by TestDispatchResponse. Navigation methods build an Intent for a
 * target activity and launch it through the Context taken from m_context. Setting methods change
 * locale, units, splash delay or spinner visibility through static setters and fields of other
 * classes, and refreshScreen posts an event on the shared Bus. Both static fields are filled by
 * Dagger static injection and must be set before any method that uses them runs. Only gotoScreen
 * and refreshScreen turn thrown errors into error responses; the other methods let argument errors
 * propagate to the caller.
 */
package com.fendaria.follow.v2.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.follow.v2.activity.AboutScreenActivity;
import com.fendaria.follow.v2.activity.AlertSettingsActivity;
import com.fendaria.follow.v2.activity.CompatabilityActivity;
import com.fendaria.follow.v2.activity.CountryPicker;
import com.fendaria.follow.v2.activity.DashboardActivity;
import com.fendaria.follow.v2.activity.EulaActivity;
import com.fendaria.follow.v2.activity.FaqListActivity;
import com.fendaria.follow.v2.activity.InvitationNotificationActivity;
import com.fendaria.follow.v2.activity.LegalAgreementsActivity;
import com.fendaria.follow.v2.activity.PrivacyPracticesActivity;
import com.fendaria.follow.v2.activity.ProductInfoActivity;
import com.fendaria.follow.v2.activity.SafetyStatementActivity;
import com.fendaria.follow.v2.activity.StartupActivity;
import com.fendaria.follow.v2.activity.TermsOfUseActivity;
import com.fendaria.follow.v2.activity.TrendScreenActivity;
import com.fendaria.follow.v2.activity.Tutorial1Activity;
import com.fendaria.follow.v2.activity.Tutorial2Activity;
import com.fendaria.follow.v2.activity.Tutorial3Activity;
import com.fendaria.follow.v2.activity.Tutorial4Activity;
import com.fendaria.follow.v2.activity.Tutorial5Activity;
import com.fendaria.follow.v2.controller.CultureManager;
import com.fendaria.follow.v2.util.Units;
import com.squareup.otto.Bus;

import com.fendaria.follow.v2.events.RefreshScreenEvent;

import java.util.Locale;

import javax.inject.Inject;

public class Test_Tools_UI 
{    
    /**
     * Set only by static injection; its get() supplies the Context that builds and starts every
     * intent here, so a call made before injection fails.
     */
    @Inject
    static ContextContainer m_context;
    
    /**
     * The shared event bus, which only refreshScreen uses.
     */
    @Inject
    static Bus m_bus;
    
    /**
     * Expects exactly two parameters: the name of a FollowerScreens constant, then an encoded
     * bundle that TestBundleExtraction turns into intent extras.
     */
    public static String gotoScreen(String[] parms) {
        try { 
            validateNumberArguments(parms, 2);
            // The bundle is parsed before the screen name, so when both are bad the bundle error
            // is the one reported.
            Bundle testData = TestBundleExtraction.extractBundle(parms[1]);
            // valueOf matches constant names exactly and with case, so "Dashboard" works while
            // "dashboard" or "screen_dashboard" throws and comes back as an error response.
            FollowerScreens screen = FollowerScreens.valueOf(parms[0]);
            
            Intent newIntent = getScreenNavigationIntent(screen);
            // Extras from the test bundle are added after the screen's own extras, so a key such
            // as "force" in the bundle overwrites the value set for Legal.
            newIntent.putExtras(testData);
            // CLEAR_TASK takes effect only together with NEW_TASK; the pair empties the existing
            // task so the target becomes its only activity, and NEW_TASK is also needed to start
            // an activity from a non-activity Context.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            m_context.get().startActivity(newIntent);
            return TestDispatchResponse.success();  
        } catch (Throwable t) { 
            return TestDispatchResponse.error(t);   
        } 
    }
        
    /**
     * Maps a screen to an explicit Intent for its activity; screens with no activity here throw.
     */
    private static Intent getScreenNavigationIntent(FollowerScreens screen)
    {
        Context context = m_context.get();
        
        switch(screen) {
            // Placing default first does not change matching; constants without a case, such as
            // CallTechSupport, Sounds or AppCompatability, land here.
            default:
                throw new UnsupportedOperationException("Screen not supported for direct navigation: " + screen);
            case About:
                return new Intent(context, AboutScreenActivity.class);
            case Splash:
                return new Intent(context, StartupActivity.class);
            case Country:
                return new Intent(context, CountryPicker.class);
            case Legal:
                // Legal is the only screen given extras: it is forced, with going back disabled.
                Intent legalIntent = new Intent(context, LegalAgreementsActivity.class);
                legalIntent.putExtra("force", true);
                legalIntent.putExtra("canGoBack", false);
                return legalIntent;
            case Dashboard:
                return new Intent(context, DashboardActivity.class);
            case Eula:
                return new Intent(context, EulaActivity.class);
            case Faq:
                return new Intent(context, FaqListActivity.class);
            case InvitationNotification:
                return new Intent(context, InvitationNotificationActivity.class);
            case PrivacyPractices:
                return new Intent(context, PrivacyPracticesActivity.class);
            case ProductInfo:
                return new Intent(context, ProductInfoActivity.class);
            case SafetyStatement:
                return new Intent(context, SafetyStatementActivity.class);
            case Settings:
                return new Intent(context, AlertSettingsActivity.class);
            case TermsOfUse:
                return new Intent(context, TermsOfUseActivity.class);
            case TrendScreen:
                return new Intent(context, TrendScreenActivity.class);
            case Tutorial1:
                return new Intent(context, Tutorial1Activity.class);
            case Tutorial2:
                return new Intent(context, Tutorial2Activity.class);
            case Tutorial3:
                return new Intent(context, Tutorial3Activity.class);
            case Tutorial4:
                return new Intent(context, Tutorial4Activity.class);
            case Tutorial5:
                return new Intent(context, Tutorial5Activity.class);
        }
    }

    /**
     * An unknown validity string yields an error response, but a wrong parameter count throws to
     * the caller.
     */
    public static String showAppCompatScreenWithValidity(String[] parms) {
        // Display the compatability screen with the validity passed to this method
        validateNumberArguments(parms, 1);
        String validity = parms[0];
        Intent intent = getAppCompatIntentForValidity(validity);
        if(intent == null)
            return TestDispatchResponse.error("Invalid validity string: " + validity);

        m_context.get().startActivity(intent);
        
        return TestDispatchResponse.success();
    }
    
    /**
     * Builds the compatibility screen intent for one of four validity states and returns null for
     * any other string.
     */
    private static Intent getAppCompatIntentForValidity(String validity) {
        Intent intent = new Intent(m_context.get(), CompatabilityActivity.class);
        // Unlike gotoScreen, this clears only activities above an existing instance and does not
        // clear the whole task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("validity", validity);
        
        // The matches are exact and case-sensitive; "validenvironment", for example, falls through
        // to the null result.
        boolean isInvalidUnsupportedEnv = validity.equals("InvalidUnsupportedEnvironment");
        boolean isUnsupportedEnv  = validity.equals("UnsupportedEnvironment");
        boolean isValidEnvWarn  = validity.equals("ValidEnvironmentWarn");
        boolean isValidEnv = validity.equals("ValidEnvironment");
        
        // Two of the states send a "moreinfourl" extra and the other two send an "upgradeurl"
        // extra, each with its own message.
        if (isInvalidUnsupportedEnv) {
            String msg = "This app is invalid, and all features are disabled at this time. Please contact Acme Medical for more information. ";
            String moreinfourl = "https://www.google.com";
            intent.putExtra("msg", msg);
            intent.putExtra("moreinfourl", moreinfourl);
        } else if (isUnsupportedEnv) {
            String msg = "There is a known issue with the dashboard, the notification settings will sometimes show up incorrectly. An update is available in the app Store. You must update to use the app. ";
            String upgradeurl = "https://www.google.com";
            intent.putExtra("msg", msg);
            intent.putExtra("upgradeurl", upgradeurl);
        } else if (isValidEnvWarn) {
            String msg = "There is a known issue with the dashboard, the sharer name will sometimes show up incorrectly. Acme Medical is working on a fix and will notify you when it's available in the App Store.";
            String moreinfourl = "https://www.google.com";
            intent.putExtra("msg", msg);
            intent.putExtra("moreinfourl", moreinfourl);
        } else if (isValidEnv) {
            String msg = "An update is available in the Google Play Store.";
            String upgradeurl = "https://www.google.com";
            intent.putExtra("msg", msg);
            intent.putExtra("upgradeurl", upgradeurl);
        } else {
            intent = null;
        }
        
        return intent;
    }

    /**
     * Locale does not check its codes, so a call with ["de", "DE"] and one with made-up codes both
     * succeed and are passed to CultureManager unchanged.
     */
    public static String setAppLanguage(String[] parms) {
        // Set the language for the app.
        // parms[0] is the iso code for the language
        // parms[1] is the iso code for the country
        validateNumberArguments(parms, 2);
        

        Locale locale = new Locale(parms[0], parms[1]);
        CultureManager.setLocale(locale);
        
        return TestDispatchResponse.success();
    }

    public static String setAppUnits(String[] parms) {
        // this method expects that the unit string is either mg/dL or mmol/L
        validateNumberArguments(parms, 1);
        
        // The unit strings must match exactly, including case, so "MG/DL" is rejected.
        boolean isInMgDl = parms[0].equals("mg/dL");
        boolean isInMmolL = parms[0].equals("mmol/L");
        
        if( !isInMgDl && !isInMmolL ) {
            throw new IllegalArgumentException("Invalid unit sent to setAppUnits. Expected \"mg/dL\" or \"mmol/L\", received: " + parms[0]);
        }
        
        // "mmol/L" maps to "Mmol" and "mg/dL" maps to "MgDl"; the earlier check rules out every
        // other value.
        Units.setUnits(isInMmolL ? "Mmol" : "MgDl");
        
        return TestDispatchResponse.success();
    }
    
    /**
     * Any parameters are ignored; anything thrown while posting, including by subscribers, is
     * caught and returned as an error.
     */
    public static String refreshScreen(String... parms) {
        // send the RefreshScreenEvent to tell the current activity that it should refresh
        try {
            m_bus.post(new RefreshScreenEvent());
            return TestDispatchResponse.success();
        } catch (Throwable t) { 
            return TestDispatchResponse.error(t);   
        } 
    }
    
    /**
     * Ignores its parameters and always sets the same fixed value; the static field keeps it until
     * other code changes it.
     */
    public static String delaySplashScreen(String... parms) {
        StartupActivity.splashDelay = 10000;
        return TestDispatchResponse.success();
    }
    
    /**
     * Boolean.valueOf gives true only for "true" in any case, so "yes" or "1" hides the spinners
     * rather than failing.
     */
    public static String showSpinnersOnTrendActivity(String... parms) {  
        validateNumberArguments(parms, 1);
        
        Boolean isVisible = Boolean.valueOf(parms[0]);
        TrendScreenActivity.visibilityOverride = isVisible;
        
        return TestDispatchResponse.success();
    }
    
    
    /* Private Methods */     
    
    private static void validateNumberArguments(String[] parms, int expectedNumberOfParms) {
        // A null array throws a NullPointerException here instead of the count error.
        int actualNumberOfParms = parms.length;
        if(actualNumberOfParms != expectedNumberOfParms) {
            throw new IllegalArgumentException("Invalid number of parameters. Expected: " + expectedNumberOfParms 
                                               + ", Actual: " + actualNumberOfParms);
        }    
    }

    /**
     * Screens that tests can name; gotoScreen looks them up by constant name, not by the screen_
     * string each one carries.
     */
    public enum FollowerScreens
    { 
        About("screen_about"),
        Splash("screen_splash"),
        Country("screen_countrypicker"),
        Settings("screen_settings"),
        CallTechSupport("screen_calltechsupport"),
        Dashboard("screen_dashboard"),
        EmailTechSupport("screen_emailtechsupport"),
        Eula("screen_eula"),
        Faq("screen_faq"),
        FaqSubscreen("screen_faqsubscreen"),
        Instructions("screen_instructions"),
        InviteScreen("screen_invitescreen"),
        InvitationNotification("screen_invitenotification"),
        NewNotifications("screen_newnotifications"),
        PrivacyPractices("screen_privacypractices"),
        ProductInfo("screen_productinfo"),
        SafetyStatement("screen_safetystatement"),
        TellFriend("screen_tellfriend"),
        TermsOfUse("screen_termsofuse"),
        TrendScreen("screen_trendscreen"),
        Tutorial1("screen_tutorial1"),
        Tutorial2("screen_tutorial2"),
        Tutorial3("screen_tutorial3"),
        Tutorial4("screen_tutorial4"),
        Tutorial5("screen_tutorial5"),
        AppCompatability("screen_appcompatability"),
        Sounds("screen_sounds"),
        Legal("screen_legalagreement");
        
        private final String m_screenName;
        
        /**
         * Stores the screen_ identifier that getScreenName returns.
         */
        private FollowerScreens(String screenName) {
            m_screenName = screenName;
        }
        
        public final String getScreenName() {
            return m_screenName;
        }
    }
}
