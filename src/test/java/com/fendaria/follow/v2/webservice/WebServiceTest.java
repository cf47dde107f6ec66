/*
 * Runs the app's web service clients against FollowStubServer, which is started afresh from its
 * data file for each test on a free port. Set-up signs in once through OAuthHandler, which is
 * given to the share adapter and to the other services built below. faultOf reduces a ServerError
 * to a short text for comparison.
 */
package com.fendaria.follow.v2.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendaria.follow.v2.controller.ShareServerAdapter;
import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.model.AlarmSetting;
import com.fendaria.follow.v2.model.AlertSettingBuilder;
import com.fendaria.follow.v2.model.AlertSettings;
import com.fendaria.follow.v2.model.EgvReading;
import com.fendaria.follow.v2.model.FollowedUser;
import com.fendaria.follow.v2.model.SubscriptionDto;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatServerConfiguration;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatService;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;
import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryPickerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryService;
import com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalService;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareServerConfiguration;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareSubscriberService;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.FollowStubServer;

/** The web service clients against the stub server, on a free port with the state of data.json. */
public class WebServiceTest {

    /**
     * Ids held in the data file: the first two are subscription ids that the share adapter takes,
     * and the last is an invitation that can still be read.
     */
    private static final String ANNA = "ced30a3b-bdd7-4f9b-a258-8ae0ff6722a4";
    private static final String DAD = "6f091aa4-c1b5-4a1b-88b8-9d71db1f2faa";
    private static final String CARLA_INVITATION = "6928e14c-098a-465d-9179-ac0e62d066f1";

    private String url;
    private OAuthHandler oauth;
    private ShareServerAdapter share;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and the URL is built from the port it
        // reports.
        url = "http://127.0.0.1:" + FollowStubServer.start("stubs/server/data.json", 0) + "/";
        oauth = new OAuthHandler(url + "oauth/", "follow-android");
        // The configuration supplier reads the url field when called, so the client builds its
        // URLs on this test's server.
        share = new ShareServerAdapter(new ShareSubscriberService(() -> new ShareServerConfiguration(url + "share/", "1.1.5.3"), oauth));
        // Signing in first gives OAuthHandler the token before any share or service call is made.
        oauth.signIn();
    }

    /**
     * Only the app and platform versions vary between calls; the other fields are fixed.
     */
    private static AppRuntimeInfo phone(String appVersion, String platformVersion) {
        return new AppRuntimeInfo("Follow", "SW10930", appVersion, "maker", "model", "Android", platformVersion);
    }

    @After
    public void stop() {
        FollowStubServer.stop();
    }

    private static String faultOf(Callable<?> call) throws Exception {
        try {
            call.call();
        } catch (ServerError e) {
            // A network error maps to "network" and any other ServerError to its fault code;
            // exceptions of other types reach the test unchanged.
            return e.getErrorType() == ServerError.NETWORK_ERROR ? "network" : e.getFaultCode();
        }
        // Reached only when the call returned normally, which counts as a test failure.
        throw new AssertionError("no fault");
    }

    @Test
    public void subscriptionsCarryLatestReadingAndReadingsComeOldestFirst() throws Exception {
        List<SubscriptionDto> subscriptions = share.getSubscriptions();
        assertEquals(2, subscriptions.size());
        assertEquals("Dad", subscriptions.get(1).getName());
        // The latest reading comes with each subscription: here 212 for the second one.
        assertEquals(212, subscriptions.get(1).getLatestReading().getValue());
        assertTrue(JsonWebClient.getHttpLogs().contains("GET " + url + "share/subscriptions 200"));

        // The window starts 12 minutes before now and holds three readings, returned oldest first:
        // 131 at index 0 and 142 at index 2.
        List<EgvReading> readings = share.getReadings(ANNA, System.currentTimeMillis() - 12 * 60000L);
        assertEquals(3, readings.size());
        assertEquals(131, readings.get(0).getValue());
        assertEquals(142, readings.get(2).getValue());
    }

    @Test
    public void savedAlertSettingsLoadBack() throws Exception {
        AlertSettings dad = share.getAlertSettings().get(1);
        assertEquals(250, dad.getHighEgv());
        // Only the high alert changes, to 180; the other three are taken from the loaded settings
        // and saved together with it.
        AlarmSetting high = new AlertSettingBuilder(AlertSettings.highAlert(dad)).setHighLimit(180).build();
        share.saveAlertSettings(AlertSettings.create(dad.getPublisher(), AlertSettings.urgentLowAlert(dad), AlertSettings.lowAlert(dad), high, AlertSettings.noDataAlert(dad)));
        assertEquals(180, share.getAlertSettings().get(1).getHighEgv());
    }

    @Test
    public void acceptedInvitationBecomesSubscriptionAndCancelRemovesIt() throws Exception {
        FollowedUser invitation = share.readInvitation(CARLA_INVITATION);
        assertEquals("Carla", invitation.getDisplayName());
        FollowedUser subscription = share.acceptInvitation(CARLA_INVITATION);
        assertTrue(subscription.isActive());
        // Accepting turns the invitation into a new active subscription, so two subscriptions
        // become three, and cancelling one brings the count back to two.
        assertEquals(3, share.getSubscriptions().size());

        share.cancelSubscription(DAD);
        assertEquals(2, share.getSubscriptions().size());
    }

    @Test
    public void invitationFaults() throws Exception {
        assertEquals("InvitationIdNotFound", faultOf(() -> share.readInvitation("unknown")));
        // With the server stopped, the same call reaches nothing and faults as a network error;
        // the second stop in the After method then does nothing.
        FollowStubServer.stop();
        assertEquals("network", faultOf(() -> share.readInvitation(CARLA_INVITATION)));
    }

    @Test
    public void compatibilityCheckGivesTheValidity() throws Exception {
        AppCompatService service = new AppCompatService(() -> new AppCompatServerConfiguration(url + "appcompat/", "1.1"), oauth);
        // App version 1.1 on platform 15, with the service configured for version 1.1, is judged
        // valid with a warning.
        assertEquals("ValidEnvironmentWarn", service.checkCompatibility(phone("1.1", "15")).getValidity().getName());
    }

    @Test
    public void countriesLegalAndFaq() throws Exception {
        assertEquals("Germany", new CountryService(() -> new CountryPickerConfiguration(url + "countries/"), oauth).getCountries().get(0).getName());

        LegalService legal = new LegalService(() -> new LegalConfiguration(url + "legal/"), oauth);
        // A newly registered account starts with its first agreement unaccepted; accepting eula
        // changes that.
        String account = share.registerSubscriberAccount();
        assertFalse(legal.getAgreements(account).get(0).isAccepted());
        legal.acceptAgreement(account, "eula");
        assertTrue(legal.getAgreements(account).get(0).isAccepted());

        assertEquals(url + "faq/no-readings.html", new FendariaWebsite(url).getFaqItems(url + "faq/headings").get(1).getUrl());
    }
}
