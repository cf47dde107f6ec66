package com.fendaria.follow.v2.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.activity.StartupActivity;
import com.fendaria.follow.v2.application.FollowApplication;
import com.fendaria.follow.v2.database.Database;
import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.events.AcknowledgeAllEvent;
import com.fendaria.follow.v2.events.CancelSubscriptionErrorEvent;
import com.fendaria.follow.v2.events.CancelSubscriptionEvent;
import com.fendaria.follow.v2.events.CancelSubscriptionStartedEvent;
import com.fendaria.follow.v2.events.CommunicationsUnavailableEvent;
import com.fendaria.follow.v2.events.CompatibilityEvent;
import com.fendaria.follow.v2.events.ConnectionErrorEvent;
import com.fendaria.follow.v2.events.CountryListErrorEvent;
import com.fendaria.follow.v2.events.CountryListEvent;
import com.fendaria.follow.v2.events.CountrySelectStartEvent;
import com.fendaria.follow.v2.events.CountrySelectedEvent;
import com.fendaria.follow.v2.events.DataLoadedEvent;
import com.fendaria.follow.v2.events.DataReadyEvent;
import com.fendaria.follow.v2.events.FaqListErrorEvent;
import com.fendaria.follow.v2.events.FaqListEvent;
import com.fendaria.follow.v2.events.InvitationReadErrorEvent;
import com.fendaria.follow.v2.events.InvitationReadEvent;
import com.fendaria.follow.v2.events.LoginErrorEvent;
import com.fendaria.follow.v2.events.NoInternetEvent;
import com.fendaria.follow.v2.events.ReadyToNavigateEvent;
import com.fendaria.follow.v2.events.RefreshScreenEvent;
import com.fendaria.follow.v2.events.RegistrationErrorEvent;
import com.fendaria.follow.v2.events.SavePublisherErrorEvent;
import com.fendaria.follow.v2.events.SavePublisherEvent;
import com.fendaria.follow.v2.events.ServerErrorEvent;
import com.fendaria.follow.v2.events.SettingsLoadedEvent;
import com.fendaria.follow.v2.events.SubscriptionsListErrorEvent;
import com.fendaria.follow.v2.events.SubscriptionsListEvent;
import com.fendaria.follow.v2.events.TimeoutEvent;
import com.fendaria.follow.v2.events.TrendPermissionEvent;
import com.fendaria.follow.v2.events.UpdatePublisherEgvsErrorEvent;
import com.fendaria.follow.v2.events.UpdatePublisherEgvsEvent;
import com.fendaria.follow.v2.log.DexLog;
import com.fendaria.follow.v2.log.LogTags;
import com.fendaria.follow.v2.log.LogType;
import com.fendaria.follow.v2.log.Logger;
import com.fendaria.follow.v2.model.AlertSettings;
import com.fendaria.follow.v2.model.CompatibilityInfo;
import com.fendaria.follow.v2.model.EgvReading;
import com.fendaria.follow.v2.model.EnvironmentConfiguration;
import com.fendaria.follow.v2.model.FollowedUser;
import com.fendaria.follow.v2.model.LocalPhoneSettings;
import com.fendaria.follow.v2.model.SubscriptionDto;
import com.fendaria.follow.v2.util.Clock;
import com.fendaria.follow.v2.webservice.appcompat.AppCompatService;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;
import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;
import com.fendaria.follow.v2.webservice.subscriberservice.CountryService;
import com.fendaria.follow.v2.webservice.subscriberservice.FendariaWebsite;
import com.fendaria.follow.v2.webservice.subscriberservice.LegalService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's core between the screens and the servers. Server calls run one after another on a
 * single background thread, and their results are posted on the bus from there, so handlers that
 * touch views hand over to the UI thread. What the screens read back (settings, subscriptions,
 * readings, alert settings) is kept here; the phone's settings are stored through the Database.
 */
public class FollowController {

    private static final long CONNECTION_TIMEOUT = 30000L;
    private static final long READINGS_KEPT = DateUtils.DAY_IN_MILLIS;
    private static final int THUMBNAIL_SIZE = 96;
    private static final String PHOTO_PREFIX = "photo_";

    /**
     * Whether the alerts raised on a subscription's screen have been looked at since.
     */
    public static class Acknowledgement {
        private final boolean acknowledged;

        Acknowledgement(boolean acknowledged) {
            this.acknowledged = acknowledged;
        }

        public boolean isAcknowledged() {
            return acknowledged;
        }
    }

    /**
     * A server call for the background thread, and the event its failure posts.
     */
    private abstract static class ServerCall {
        abstract void run() throws ServerError;

        /**
         * The event posted when run fails; by default none.
         */
        Object failure(ServerError error) {
            return null;
        }
    }

    private final AppCompatService appCompatService;
    private final ShareServerAdapter shareServerAdapter;
    private final CountryService countryService;
    private final LegalService legalService;
    private final FendariaWebsite fendariaWebsite;
    private final OAuthHandler oauthHandler;
    private final Bus bus;
    private final Database database;
    private final Logger log;
    private final AppRuntimeInfo runTimeInfo;
    private final CultureManager cultureManager;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LocalPhoneSettings localPhoneSettings;
    private volatile CompatibilityInfo compatibilityInfo;
    private volatile boolean compatibilityChecked;
    private volatile boolean dataReady;
    private volatile List<AlertSettings> alertSettings;
    private volatile List<SubscriptionDto> subscriptions = Collections.emptyList();
    private volatile long lastRefreshTime;
    private volatile boolean refreshing;
    private volatile boolean updating;
    private final Map<String, List<EgvReading>> readings = Collections.synchronizedMap(new HashMap<String, List<EgvReading>>());
    private final Map<String, Long> readingsRefreshTimes = Collections.synchronizedMap(new HashMap<String, Long>());
    private final Set<String> unacknowledged = Collections.synchronizedSet(new HashSet<String>());
    private volatile FollowedUser pendingInvitation;

    public FollowController(AppCompatService appCompatService, ShareServerAdapter shareServerAdapter,
                            CountryService countryService, LegalService legalService,
                            FendariaWebsite fendariaWebsite, OAuthHandler oauthHandler, Bus bus,
                            Database database, Logger log, AppRuntimeInfo runTimeInfo, CultureManager cultureManager) {
        this.appCompatService = appCompatService;
        this.shareServerAdapter = shareServerAdapter;
        this.countryService = countryService;
        this.legalService = legalService;
        this.fendariaWebsite = fendariaWebsite;
        this.oauthHandler = oauthHandler;
        this.bus = bus;
        this.database = database;
        this.log = log;
        this.runTimeInfo = runTimeInfo;
        this.cultureManager = cultureManager;
        // For ReadyToNavigateEvent; as the graph's singleton it stays registered.
        bus.register(this);
    }

    /**
     * Runs the call on the background thread. A failure is logged and the call's failure event,
     * if any, posted.
     */
    private void inBackground(final ServerCall call) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call.run();
                } catch (ServerError error) {
                    log.logError(null, null, error);
                    Object event = call.failure(error);
                    if (event != null) {
                        bus.post(event);
                    }
                }
            }
        });
    }

    //
    // Sign-in
    //

    public boolean isSignedIn() {
        return oauthHandler.getAccessToken() != null;
    }

    /**
     * The token lives in memory only, so every start of the app signs in again.
     */
    public String getUserAccessToken() {
        if (oauthHandler.getAccessToken() == null) {
            try {
                oauthHandler.signIn();
            } catch (ServerError error) {
                log.logServerCall("Sign-in for the access token failed: " + error);
            }
        }
        return oauthHandler.getAccessToken();
    }

    /**
     * Signs in, asks about compatibility, and brings StartupActivity back to the front, whose
     * onResume goes on with the startup. A failed sign-in posts LoginErrorEvent.
     */
    public void signIn() {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                log.logServerCall("POST oauth/token");
                oauthHandler.signIn();
                try {
                    checkCompatibility();
                } catch (ServerError error) {
                    // The startup goes on without an answer; the next check asks again.
                    log.logError(null, null, error);
                }
                Context context = FollowApplication.getContext();
                Intent intent = new Intent(context, StartupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }

            @Override
            Object failure(ServerError error) {
                return new LoginErrorEvent(error);
            }
        });
    }

    //
    // Culture and country
    //

    public boolean isCultureSelected() {
        return cultureManager.isCultureSelected();
    }

    /**
     * Ends in CultureChangedEvent, or ServerErrorEvent when the cultures cannot be read.
     */
    public void selectCulture() {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                cultureManager.selectCulture();
            }

            @Override
            Object failure(ServerError error) {
                return new ServerErrorEvent(error);
            }
        });
    }

    /**
     * Appended to the FAQ headings URL, so the headings come in the selected culture.
     */
    public String getLanguageSuffix() {
        String culture = cultureManager.getCulture();
        return culture == null ? "" : "?culture=" + culture;
    }

    /**
     * Reads the FAQ headings at the URL; posts FaqListEvent, or FaqListErrorEvent.
     */
    public void setFaqUrl(final String faqUrl) {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                log.logServerCall("GET " + faqUrl);
                bus.post(new FaqListEvent(fendariaWebsite.getFaqItems(faqUrl)));
            }

            @Override
            Object failure(ServerError error) {
                return new FaqListErrorEvent();
            }
        });
    }

    /**
     * Posts CountryListEvent, or CountryListErrorEvent.
     */
    public void fetchCountries() {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                log.logServerCall("GET countries");
                bus.post(new CountryListEvent(countryService.getCountries()));
            }

            @Override
            Object failure(ServerError error) {
                return new CountryListErrorEvent();
            }
        });
    }

    /**
     * Posts CountrySelectStartEvent, stores the country and posts CountrySelectedEvent.
     */
    public void selectCountry(final String countryId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                bus.post(new CountrySelectStartEvent());
                cultureManager.setCountry(countryId);
                bus.post(new CountrySelectedEvent());
            }
        });
    }

    //
    // Connection and compatibility
    //

    public boolean hasConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) FollowApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Posts NoInternetEvent and waits for the phone's network. Once it is there, asks about
     * compatibility and posts CompatibilityEvent, or ConnectionErrorEvent when the server fails;
     * without a network for CONNECTION_TIMEOUT, posts TimeoutEvent.
     */
    public void waitForConnection() {
        bus.post(new NoInternetEvent());
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                long giveUp = System.currentTimeMillis() + CONNECTION_TIMEOUT;
                while (!hasConnection()) {
                    if (System.currentTimeMillis() >= giveUp) {
                        bus.post(new TimeoutEvent());
                        return;
                    }
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                checkCompatibility();
                bus.post(new CompatibilityEvent());
            }

            @Override
            Object failure(ServerError error) {
                return new ConnectionErrorEvent(error);
            }
        });
    }

    private void checkCompatibility() throws ServerError {
        log.logServerCall("POST appcompat/check");
        compatibilityInfo = appCompatService.checkCompatibility(runTimeInfo);
    }

    /**
     * The last answer of the compatibility server, null before the first.
     */
    public CompatibilityInfo getCompatibilityInfo() {
        return compatibilityInfo;
    }

    /**
     * True while an answer other than ValidEnvironment has not been shown to the user.
     */
    public boolean isCompatibilityRequired() {
        CompatibilityInfo info = compatibilityInfo;
        return info != null && info.getValidity() != CompatibilityInfo.Validity.ValidEnvironment && !compatibilityChecked;
    }

    /**
     * True when the server says this app no longer works here.
     */
    public boolean isIncompatible() {
        CompatibilityInfo info = compatibilityInfo;
        return info != null && info.getValidity() == CompatibilityInfo.Validity.InvalidUnsupportedEnvironment;
    }

    public boolean hasCompatibilityIssue() {
        return isCompatibilityRequired() || isIncompatible();
    }

    /**
     * Set once the user has seen the answer; cleared, the startup shows it again.
     */
    public void setCompatibilityChecked(boolean checked) {
        compatibilityChecked = checked;
    }

    //
    // The phone's settings
    //

    public synchronized LocalPhoneSettings getLocalPhoneSettings() {
        if (localPhoneSettings == null) {
            refreshState();
        }
        return localPhoneSettings;
    }

    /**
     * Reads the stored settings again, which a restore may have replaced.
     */
    public synchronized void refreshState() {
        LocalPhoneSettings stored = database.getLocalPhoneSettings();
        localPhoneSettings = stored != null ? stored : new LocalPhoneSettings();
    }

    public synchronized void saveSettings() {
        database.saveLocalPhoneSettings(getLocalPhoneSettings());
    }

    public synchronized void setEulaAccepted(boolean accepted) {
        getLocalPhoneSettings().setEulaAccepted(accepted);
        saveSettings();
    }

    /**
     * The tutorial's last screen completes the first run, and with it the tutorial.
     */
    public synchronized void setFirstRunComplete(boolean complete) {
        getLocalPhoneSettings().setFirstRunComplete(complete);
        getLocalPhoneSettings().setTutorialCompleted(complete);
        saveSettings();
    }

    /**
     * Records the terms as accepted and, once the phone has an account, accepts the server's
     * agreements for it in the background.
     */
    public void setLegalAgreementsAccepted(boolean accepted) {
        final String accountId;
        synchronized (this) {
            getLocalPhoneSettings().setTermsAccepted(accepted);
            saveSettings();
            accountId = getLocalPhoneSettings().getAccountId();
        }
        if (accepted && accountId != null) {
            inBackground(new ServerCall() {
                @Override
                void run() throws ServerError {
                    log.logServerCall("GET legal/agreements");
                    for (LegalService.Agreement agreement : legalService.getAgreements(accountId)) {
                        if (!agreement.isAccepted()) {
                            log.logServerCall("POST legal/agreements/" + agreement.getId() + "/accept");
                            legalService.acceptAgreement(accountId, agreement.getId());
                        }
                    }
                }
            });
        }
    }

    public void setPreviousAppVersion(String version) {
        database.savePreviousAppVersion(version);
    }

    /**
     * Records this version as the one last launched. When another version was launched last, the
     * legal agreements must be accepted again.
     */
    public synchronized void markLaunched() {
        if (!EnvironmentConfiguration.getAppVersion().equals(database.getPreviousAppVersion())) {
            getLocalPhoneSettings().setTermsAccepted(false);
            saveSettings();
        }
        database.savePreviousAppVersion(EnvironmentConfiguration.getAppVersion());
    }

    //
    // Startup data
    //

    /**
     * Creates the account when the phone has none, stores its id, and registers the phone with
     * the push token; posts DataLoadedEvent, or RegistrationErrorEvent.
     */
    public void registerPhone() {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                sendPhone(database.getPushToken());
                bus.post(new DataLoadedEvent());
            }

            @Override
            Object failure(ServerError error) {
                return new RegistrationErrorEvent(error);
            }
        });
    }

    private void sendPhone(String pushToken) throws ServerError {
        LocalPhoneSettings settings = getLocalPhoneSettings();
        if (!settings.isCreated()) {
            log.logServerCall("POST share/accounts");
            settings.setAccountId(shareServerAdapter.registerSubscriberAccount());
            saveSettings();
        }
        log.logServerCall("POST share/accounts/" + settings.getAccountId() + "/phone");
        shareServerAdapter.registerPhone(settings.getAccountId(), pushToken, runTimeInfo);
        settings.setPhoneRegistered(true);
        saveSettings();
    }

    /**
     * Stores a new push token for the phone's registration, and sends it at once when the phone
     * already has an account.
     */
    public void registerPushToken(final String token) {
        database.savePushToken(token);
        if (getLocalPhoneSettings().isCreated()) {
            inBackground(new ServerCall() {
                @Override
                void run() throws ServerError {
                    sendPhone(token);
                }
            });
        }
    }

    public boolean isAlertSettingsLoaded() {
        return alertSettings != null;
    }

    /**
     * Posts SettingsLoadedEvent, or ServerErrorEvent.
     */
    public void loadAlertSettings() {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                loadAlertSettingsNow();
                bus.post(new SettingsLoadedEvent());
            }

            @Override
            Object failure(ServerError error) {
                return new ServerErrorEvent(error);
            }
        });
    }

    private void loadAlertSettingsNow() throws ServerError {
        log.logServerCall("GET share/alertsettings");
        alertSettings = shareServerAdapter.getAlertSettings();
    }

    /**
     * StartupActivity posts this when the phone is registered and the alert settings are loaded;
     * the subscriptions follow, then DataReadyEvent, or ServerErrorEvent.
     */
    @Subscribe
    public void event(ReadyToNavigateEvent event) {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                loadSubscriptions();
                dataReady = true;
                bus.post(new DataReadyEvent());
            }

            @Override
            Object failure(ServerError error) {
                return new ServerErrorEvent(error);
            }
        });
    }

    /**
     * True once this run's subscriptions are loaded, unless a compatibility answer still waits to
     * be shown.
     */
    public boolean isDataLoaded() {
        return dataReady && !isCompatibilityRequired();
    }

    //
    // Subscriptions
    //

    /**
     * Reads the subscription list. Posts TrendPermissionEvent when the set of active subscriptions
     * changed.
     */
    private List<SubscriptionDto> loadSubscriptions() throws ServerError {
        log.logServerCall("GET share/subscriptions");
        List<SubscriptionDto> loaded = shareServerAdapter.getSubscriptions();
        boolean changed = !activeIds(loaded).equals(activeIds(subscriptions));
        subscriptions = loaded;
        lastRefreshTime = Clock.now();
        if (changed) {
            bus.post(new TrendPermissionEvent());
        }
        return loaded;
    }

    private static Set<String> activeIds(List<SubscriptionDto> list) {
        Set<String> ids = new HashSet<String>();
        for (SubscriptionDto subscription : list) {
            if (subscription.isActive()) {
                ids.add(subscription.getAccount().getSubscriptionId());
            }
        }
        return ids;
    }

    /**
     * The list of the last refresh; empty before the first.
     */
    public List<SubscriptionDto> getSubscriptions() {
        return subscriptions;
    }

    /**
     * The subscription with this id in the last list, or null.
     */
    public SubscriptionDto getSubscriber(String subscriptionId) {
        for (SubscriptionDto subscription : subscriptions) {
            if (subscription.getAccount().getSubscriptionId().equals(subscriptionId)) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Posts SubscriptionsListEvent, or SubscriptionsListErrorEvent.
     */
    public void refreshSubscriptions() {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                bus.post(new SubscriptionsListEvent(loadSubscriptions()));
            }

            @Override
            Object failure(ServerError error) {
                return new SubscriptionsListErrorEvent(error);
            }
        });
    }

    /**
     * Clock time of the last subscription list, 0 before the first.
     */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The dashboard's periodic refresh: asks about compatibility again, posting
     * CommunicationsUnavailableEvent when there is an issue, then refreshes the subscriptions.
     */
    public void startRefresh() {
        refreshing = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    checkCompatibility();
                    if (hasCompatibilityIssue()) {
                        bus.post(new CommunicationsUnavailableEvent());
                    }
                    bus.post(new SubscriptionsListEvent(loadSubscriptions()));
                } catch (ServerError error) {
                    log.logError(null, null, error);
                    bus.post(new SubscriptionsListErrorEvent(error));
                } finally {
                    refreshing = false;
                }
            }
        });
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * The trend screen's periodic update: asks about compatibility again and posts
     * CompatibilityEvent, then reloads the subscriptions, whose changes post TrendPermissionEvent.
     * A failure posts UpdatePublisherEgvsErrorEvent.
     */
    public void startUpdate() {
        updating = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    checkCompatibility();
                    bus.post(new CompatibilityEvent());
                    loadSubscriptions();
                } catch (ServerError error) {
                    log.logError(null, null, error);
                    bus.post(new UpdatePublisherEgvsErrorEvent(error));
                } finally {
                    updating = false;
                }
            }
        });
    }

    /**
     * Posts CancelSubscriptionStartedEvent, ends the subscription on the server and posts
     * CancelSubscriptionEvent with the list read again, or CancelSubscriptionErrorEvent.
     */
    public void cancelSubscription(final String subscriptionId) {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                bus.post(new CancelSubscriptionStartedEvent());
                log.logServerCall("DELETE share/subscriptions/" + subscriptionId);
                shareServerAdapter.cancelSubscription(subscriptionId);
                deletePhoto(subscriptionId);
                loadAlertSettingsNow();
                bus.post(new CancelSubscriptionEvent(loadSubscriptions()));
            }

            @Override
            Object failure(ServerError error) {
                return new CancelSubscriptionErrorEvent();
            }
        });
    }

    //
    // Readings
    //

    /**
     * The subscription's readings of the last day, oldest first.
     */
    public List<EgvReading> getReadings(String subscriptionId) {
        List<EgvReading> list = readings.get(subscriptionId);
        return list != null ? list : Collections.<EgvReading>emptyList();
    }

    /**
     * Reads the readings newer than the newest known and posts UpdatePublisherEgvsEvent, or
     * UpdatePublisherEgvsErrorEvent.
     */
    public void refreshReadings(final String subscriptionId) {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                // The server compares with real time, not the app's clock.
                long oldest = System.currentTimeMillis() - READINGS_KEPT;
                List<EgvReading> known = getReadings(subscriptionId);
                long since = known.isEmpty() ? oldest : known.get(known.size() - 1).getTimestamp() + 1;
                log.logServerCall("GET share/subscriptions/" + subscriptionId + "/readings");
                List<EgvReading> fresh = shareServerAdapter.getReadings(subscriptionId, since);
                List<EgvReading> kept = new ArrayList<EgvReading>();
                for (EgvReading reading : known) {
                    if (reading.getTimestamp() >= oldest) {
                        kept.add(reading);
                    }
                }
                kept.addAll(fresh);
                readings.put(subscriptionId, kept);
                readingsRefreshTimes.put(subscriptionId, Clock.now());
                bus.post(new UpdatePublisherEgvsEvent());
            }

            @Override
            Object failure(ServerError error) {
                return new UpdatePublisherEgvsErrorEvent(error);
            }
        });
    }

    /**
     * Clock time of the subscription's last readings, 0 before the first.
     */
    public long getLastRefreshTime(String subscriptionId) {
        Long time = readingsRefreshTimes.get(subscriptionId);
        return time != null ? time : 0L;
    }

    //
    // Alert settings
    //

    /**
     * The loaded alert settings; empty before they are loaded.
     */
    public List<AlertSettings> getAlertSettingsList() {
        List<AlertSettings> list = alertSettings;
        return list != null ? list : Collections.<AlertSettings>emptyList();
    }

    /**
     * The subscription's alert settings, or null when it is not in the loaded list.
     */
    public AlertSettings getAlertSettings(String subscriptionId) {
        for (AlertSettings settings : getAlertSettingsList()) {
            if (settings.getSubscriptionId().equals(subscriptionId)) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Posts SavePublisherEvent with the settings as stored, and keeps the subscription list's
     * publisher in step with them; or posts SavePublisherErrorEvent with the settings still in
     * force.
     */
    public void saveAlertSettings(final AlertSettings settings) {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                log.logServerCall("PUT share/alertsettings/" + settings.getSubscriptionId());
                AlertSettings saved = shareServerAdapter.saveAlertSettings(settings);
                List<AlertSettings> list = new ArrayList<AlertSettings>(getAlertSettingsList());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSubscriptionId().equals(saved.getSubscriptionId())) {
                        list.set(i, saved);
                    }
                }
                alertSettings = list;
                List<SubscriptionDto> renamed = new ArrayList<SubscriptionDto>(subscriptions);
                for (int i = 0; i < renamed.size(); i++) {
                    if (renamed.get(i).getAccount().getSubscriptionId().equals(saved.getSubscriptionId())) {
                        renamed.set(i, new SubscriptionDto(saved.getPublisher(), renamed.get(i).getLatestReading()));
                    }
                }
                subscriptions = renamed;
                bus.post(new SavePublisherEvent(saved));
            }

            @Override
            Object failure(ServerError error) {
                return new SavePublisherErrorEvent(getAlertSettings(settings.getSubscriptionId()));
            }
        });
    }

    //
    // Alerts and their acknowledgement
    //

    public Acknowledgement getAcknowledgement(String subscriptionId) {
        return new Acknowledgement(!unacknowledged.contains(subscriptionId));
    }

    /**
     * An alert was raised on the screen in front, which refreshes to the newest state.
     */
    public void markAlertRaised() {
        bus.post(new RefreshScreenEvent());
    }

    /**
     * An alert was raised on a screen of this subscription. It stays unacknowledged until the
     * subscription's trend screen or the dashboard comes to the front.
     */
    public void showSubscriptionAlert(String subscriptionId) {
        unacknowledged.add(subscriptionId);
        bus.post(new RefreshScreenEvent());
    }

    /**
     * The screen in front: a trend screen acknowledges its subscription's alerts, the dashboard
     * all of them. Posts AcknowledgeAllEvent when there were any.
     */
    public void setCurrentActivity(Activity activity) {
        String subscriptionId = activity.getIntent().getStringExtra("com.fendaria.follow.subscriptionGuid");
        boolean acknowledged;
        synchronized (unacknowledged) {
            acknowledged = subscriptionId != null ? unacknowledged.remove(subscriptionId) : !unacknowledged.isEmpty();
            if (subscriptionId == null) {
                unacknowledged.clear();
            }
        }
        if (acknowledged) {
            bus.post(new AcknowledgeAllEvent());
        }
    }

    /**
     * A push message has been handled; null for one that was dropped.
     */
    public void dismissNotification(String notificationId) {
        DexLog.d(LogTags.NotificationLog, "Notification handled: " + notificationId);
    }

    /**
     * The push messages as logged, oldest first.
     */
    public List<String> getFirebaseMessages() {
        return database.getLogDetails(LogType.PushNotification);
    }

    //
    // Invitations
    //

    /**
     * The invitation waiting to be read or accepted, or null.
     */
    public FollowedUser getPendingInvitation() {
        return pendingInvitation;
    }

    public void setCachedInvitation(FollowedUser invitation) {
        pendingInvitation = invitation;
    }

    public void cancelInvitation() {
        pendingInvitation = null;
    }

    /**
     * Posts InvitationReadEvent, or InvitationReadErrorEvent with the server's fault.
     */
    public void readInvitation(final String invitationId) {
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                log.logServerCall("GET share/invitations/" + invitationId);
                bus.post(new InvitationReadEvent(shareServerAdapter.readInvitation(invitationId)));
            }

            @Override
            Object failure(ServerError error) {
                return new InvitationReadErrorEvent(error);
            }
        });
    }

    /**
     * Accepts the pending invitation, loads the alert settings the new subscription got and posts
     * SubscriptionsListEvent with it; a refusal posts InvitationReadErrorEvent.
     */
    public void acceptInvitation() {
        final FollowedUser invitation = pendingInvitation;
        if (invitation == null) {
            return;
        }
        inBackground(new ServerCall() {
            @Override
            void run() throws ServerError {
                log.logServerCall("POST share/invitations/" + invitation.getInvitationId() + "/accept");
                shareServerAdapter.acceptInvitation(invitation.getInvitationId());
                pendingInvitation = null;
                loadAlertSettingsNow();
                bus.post(new SubscriptionsListEvent(loadSubscriptions()));
            }

            @Override
            Object failure(ServerError error) {
                return new InvitationReadErrorEvent(error);
            }
        });
    }

    //
    // Photos, kept as files in the app's files directory
    //

    private static File photoFile(String name) {
        return new File(FollowApplication.getContext().getFilesDir(), PHOTO_PREFIX + name + ".png");
    }

    private static Bitmap readPhoto(String name) {
        File file = photoFile(name);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /**
     * The photo stored under the name, or the placeholder when there is none.
     */
    public Drawable getPhoto(String name) {
        Bitmap photo = readPhoto(name);
        return photo == null ? placeholder() : new BitmapDrawable(FollowApplication.getContext().getResources(), photo);
    }

    /**
     * The subscription's photo cut to a small square, or the placeholder when there is none.
     */
    public Drawable getThumbnail(String subscriptionId) {
        Bitmap photo = readPhoto(subscriptionId);
        return photo == null ? placeholder() : new BitmapDrawable(FollowApplication.getContext().getResources(),
                ThumbnailUtils.extractThumbnail(photo, THUMBNAIL_SIZE, THUMBNAIL_SIZE));
    }

    private static Drawable placeholder() {
        return FollowApplication.getContext().getDrawable(R.drawable.photo_placeholder);
    }

    public void savePhoto(String name, Bitmap photo) {
        try (FileOutputStream out = new FileOutputStream(photoFile(name))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            log.logError(null, null, e);
        }
    }

    public void deletePhoto(String name) {
        photoFile(name).delete();
    }

    /**
     * Deletes the photo of the subscription shown under this name.
     */
    public void deletePublisherAvatar(String userName) {
        for (SubscriptionDto subscription : subscriptions) {
            if (userName.equals(subscription.getName())) {
                deletePhoto(subscription.getAccount().getSubscriptionId());
                return;
            }
        }
        throw new IllegalArgumentException("No publisher named " + userName);
    }

    //
    // Environment, erase and logs
    //

    /**
     * The servers of later calls; the sign-in server is read when the app starts.
     */
    public void setEnvironmentConfiguration(EnvironmentConfiguration configuration) {
        database.saveEnvironmentConfiguration(configuration);
    }

    /**
     * Back to a fresh install on the same servers: the stored settings, culture and country, the
     * photos, and everything read from the server are gone. The push token stays, as it belongs
     * to the installation.
     */
    public synchronized void eraseData() {
        database.erase();
        localPhoneSettings = new LocalPhoneSettings();
        compatibilityChecked = false;
        dataReady = false;
        alertSettings = null;
        subscriptions = Collections.emptyList();
        lastRefreshTime = 0L;
        readings.clear();
        readingsRefreshTimes.clear();
        unacknowledged.clear();
        pendingInvitation = null;
        File[] files = FollowApplication.getContext().getFilesDir().listFiles();
        for (File file : files != null ? files : new File[0]) {
            if (file.getName().startsWith(PHOTO_PREFIX)) {
                file.delete();
            }
        }
    }

    /**
     * One line per HTTP call since the app started.
     */
    public List<String> getHttpLogs() {
        return JsonWebClient.getHttpLogs();
    }
}
