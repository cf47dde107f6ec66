/*
 * Checks the compatibility, FAQ and About screens on Robolectric after
 * DashboardScreensTest.startSignedIn has started the stub server and run the startup steps; After
 * stops the server. Screens are built from intents the test makes or from the intent the previous
 * screen started, read through nextStartedActivity.
 */
package com.fendaria.follow.v2.activity;

import static com.fendaria.follow.v2.activity.ScreenTestBase.await;
import static com.fendaria.follow.v2.activity.ScreenTestBase.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.model.CompatibilityInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.FollowStubServer;

/**
 * The compatibility, FAQ and About screens, with the app signed in on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private FollowController controller;

    @Before
    public void signInAndLoad() throws Exception {
        controller = DashboardScreensTest.startSignedIn();
    }

    @After
    public void stopServer() {
        FollowStubServer.stop();
    }

    private static String text(ProgressActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void compatibilityScreenShowsEachValidity() {
        // The stand-in's details, under the extras DashboardActivity and TrendScreenActivity send.
        CompatibilityInfo.Details details = controller.getCompatibilityInfo().getDetails();
        // Each row holds the validity extra, the expected heading string and whether only exit is
        // offered; for example InvalidUnsupportedEnvironment expects t_incompatible with continue
        // GONE and exit VISIBLE.
        Object[][] expected = {
                { "ValidEnvironmentWarn", R.string.t_updateavailable, false },
                { "UnsupportedEnvironment", R.string.t_warning, false },
                { "InvalidUnsupportedEnvironment", R.string.t_incompatible, true } };
        for (Object[] validity : expected) {
            // The URLs come from the compatibility details the controller loaded during startup;
            // the message is made up per row so the check shows the screen echoes the msg extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompatabilityActivity.class)
                    .putExtra("validity", (String) validity[0]).putExtra("msg", "Message of " + validity[0])
                    .putExtra("upgradeurl", details.getUpgradeUrl()).putExtra("moreinfourl", details.getMoreInfoUrl());
            CompatabilityActivity screen = Robolectric.buildActivity(CompatabilityActivity.class, intent).setup().get();
            assertEquals(screen.getString((Integer) validity[1]), text(screen, R.id.compat_text_heading));
            assertEquals("Message of " + validity[0], text(screen, R.id.compat_text_message));
            boolean exits = (Boolean) validity[2];
            assertEquals(exits ? View.GONE : View.VISIBLE, screen.findViewById(R.id.continue_to_app).getVisibility());
            assertEquals(exits ? View.VISIBLE : View.GONE, screen.findViewById(R.id.exit_app).getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void faqListShowsTheHeadingsOfTheCultureAndOpensOne() throws Exception {
        // The de-rDE qualifier runs the app in German, so the list should show the German
        // headings; it fills asynchronously, hence the wait for three rows.
        FaqListActivity faq = Robolectric.buildActivity(FaqListActivity.class).setup().get();
        ListView list = faq.findViewById(R.id.faq_faqList);
        await(() -> list.getChildCount() == 3);
        assertEquals("Was ist Follow?", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Wie ändere ich meine Alarme?", ((TextView) list.getChildAt(2)).getText().toString());

        // Clicking row 1 starts FaqItemActivity with the page URL; only its end is checked,
        // because the start is the site root the relative URL was resolved against.
        list.getChildAt(1).performClick();
        Intent opened = nextStartedActivity();
        assertEquals(FaqItemActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("URL").endsWith("/faq/keine-werte.html"));
        // Built from the started intent, the page screen shows that row's heading as its title.
        FaqItemActivity item = Robolectric.buildActivity(FaqItemActivity.class, opened).setup().get();
        assertEquals("Warum gibt es keine Werte?", text(item, R.id.faq_item_title));
    }

    @Test
    public void aboutLinkOpensItsScreen() throws Exception {
        AboutScreenActivity about = Robolectric.buildActivity(AboutScreenActivity.class).setup().get();
        ArrayList<View> buttons = new ArrayList<View>();
        // Finds the link by its shown text rather than by id; clicking the first match should
        // start TermsOfUseActivity, whose setup must then run without an exception.
        about.getWindow().getDecorView().findViewsWithText(buttons, about.getString(R.string.about_terms_of_use), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Intent opened = nextStartedActivity();
        assertEquals(TermsOfUseActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(TermsOfUseActivity.class, opened).setup();
    }
}
