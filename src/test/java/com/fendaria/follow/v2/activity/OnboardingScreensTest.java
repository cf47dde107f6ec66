/*
 * Walks the onboarding screens one at a time under Robolectric, each built from the intent the
 * previous screen started, against the stub server from ScreenTestBase. Most tests act on a
 * screen, use assertOpens on the next started intent, and then read back what ContextDatabase
 * recorded: country, terms, EULA or tutorial completion. Started intents form a queue on the
 * shadow application, so each test takes them in the order the screens start them. The network
 * test switches the shadow ConnectivityManager to see how startup reacts when connectivity is lost
 * and when it returns.
 */
package com.fendaria.follow.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.database.ContextDatabase;
import com.fendaria.follow.v2.events.TokenEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The screens a new install walks through, each from the intent that opens it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest extends ScreenTestBase {

    @Test
    public void freshInstallFirstShowsTheCountryPicker() throws Exception {
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        // The intent the first pass starts is handed back through newIntent, the way a relaunch
        // reaches the running activity, and only after that second resume does a fresh install
        // move on to the country picker.
        startup.pause().newIntent(nextStartedActivity()).resume();
        assertOpens(CountryPicker.class);
    }

    @Test
    public void countryPickerListsTheServersCountriesAndStoresThePick() throws Exception {
        ActivityController<CountryPicker> screen = Robolectric.buildActivity(CountryPicker.class).create();
        CountryPicker picker = screen.get();
        // Sign-in happens between create and start, so the country list request that resume
        // triggers is made as a signed-in controller.
        signIn(picker.controller);
        screen.start().resume();

        ListView list = picker.findViewById(R.id.country_countryList);
        // The server data yields four countries, and the one at position 2 is expected to read
        // "United Kingdom".
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("United Kingdom", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        list.performItemClick(null, 2, 2);
        click(picker, "Continue");
        assertOpens(StartupActivity.class);
        // Picking position 2 and pressing Continue stores the country code "GB", not the display
        // name shown in the list.
        assertEquals("GB", new ContextDatabase(picker).getCountry());
    }

    @Test
    public void acceptingTheForcedTermsRecordsThemAndGoesOn() throws Exception {
        LegalAgreementsActivity legal = Robolectric.buildActivity(LegalAgreementsActivity.class,
                new Intent().putExtra("force", true).putExtra("canGoBack", false)).setup().get();
        assertEquals(legal.getString(R.string.terms_of_use_url), shadowOf((WebView) legal.findViewById(R.id.legal_webview)).getLastLoadedUrl());
        assertEquals(View.GONE, legal.findViewById(R.id.legal_btn_back).getVisibility());

        legal.findViewById(R.id.legal_btn_accept).performClick();
        assertOpens(StartupActivity.class);
        assertTrue(new ContextDatabase(legal).getLocalPhoneSettings().hasAcceptedTerms());
    }

    @Test
    public void eulaAgreeOnceLoadedRecordsItAndOpensTutorial2() throws Exception {
        EulaActivity eula = Robolectric.buildActivity(EulaActivity.class).setup().get();
        WebView page = eula.findViewById(R.id.eula_webview);
        assertEquals(eula.getString(R.string.eula_url), shadowOf(page).getLastLoadedUrl());
        // Agree stays disabled until the page reports that it has finished loading.
        assertFalse(eula.agreeButton.isEnabled());

        // onPageFinished is called on the client the activity itself installed, which plays the
        // page load completing and enables Agree.
        shadowOf(page).getWebViewClient().onPageFinished(page, eula.getString(R.string.eula_url));
        assertTrue(eula.agreeButton.isEnabled());
        eula.agreeButton.performClick();
        assertOpens(Tutorial2Activity.class);
        assertTrue(new ContextDatabase(eula).getLocalPhoneSettings().isEulaAccepted());
    }

    @Test
    public void eulaPageFailureLeavesNoSpinner() throws Exception {
        EulaActivity eula = Robolectric.buildActivity(EulaActivity.class).setup().get();
        WebView page = eula.findViewById(R.id.eula_webview);
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "offline", eula.getString(R.string.eula_url));
        // Idling the main looper lets any dismissal posted by the error handler run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dismissed spinner may still appear in the shown-dialogs list, so the test fails
            // only on a ProgressDialog that is still showing.
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void tutorialWalksToTheDashboard() throws Exception {
        Tutorial1Activity first = Robolectric.buildActivity(Tutorial1Activity.class).setup().get();
        click(first, "Next");
        assertOpens(EulaActivity.class);
        // The first Next opened EulaActivity; once the EULA is marked accepted, the same Next
        // skips the EULA and goes to Tutorial2.
        first.followController.setEulaAccepted(true);
        click(first, "Next");

        Intent next = nextStartedActivity();
        // Tutorial 2 to 4 are each checked to be what the previous Next started and are then
        // clicked through. The loop leaves next holding the intent to Tutorial5.
        for (Class<? extends Activity> screen : new Class[] { Tutorial2Activity.class, Tutorial3Activity.class, Tutorial4Activity.class }) {
            assertEquals(screen.getName(), next.getComponent().getClassName());
            click(Robolectric.buildActivity(screen, next).setup().get(), "Next");
            next = nextStartedActivity();
        }
        Tutorial5Activity last = Robolectric.buildActivity(Tutorial5Activity.class, next).setup().get();
        click(last, "Start Following");
        assertOpens(DashboardActivity.class);
        assertTrue(new ContextDatabase(last).getLocalPhoneSettings().hasCompletedTutorial());
    }

    @Test
    public void tutorialFromAboutEndsBackOnAbout() throws Exception {
        click(Robolectric.buildActivity(AboutScreenActivity.class).setup().get(), "Instructions");
        assertOpens(Tutorial1Activity.class);
        // Tutorial5 is built here with no intent, so its return to About cannot come from intent
        // extras and must come from state the About path left behind.
        click(Robolectric.buildActivity(Tutorial5Activity.class).setup().get(), "Start Following");
        assertOpens(AboutScreenActivity.class);
    }

    @Test
    public void noNetworkAtStartupShowsNoInternetWithRetryUntilItComesBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current online network info is kept so that it can be restored later, and a
        // disconnected Wi-Fi network is then set as active.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).create();
        StartupActivity activity = startup.get();
        activity.bus.post(new TokenEvent("push-token"));
        // With the push token and country already in place, the missing network is the only thing
        // left to stop startup.
        activity.cultureManager.setCountry("GB");
        // This is the same relaunch pattern as the fresh-install test: the intent from the first
        // pass is fed back through newIntent.
        startup.start().resume().pause().newIntent(nextStartedActivity()).resume();

        TextView failure = activity.findViewById(R.id.startup_txt_failure);
        await(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.startup_no_internet), failure.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startup_btn_retry).getVisibility());

        // The startup waits for the network and goes on by itself once it is back.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // There is no retry click. Restoring the saved network alone lets startup move on, and a
        // fresh phone then opens the terms screen.
        assertOpens(LegalAgreementsActivity.class);
    }
}
