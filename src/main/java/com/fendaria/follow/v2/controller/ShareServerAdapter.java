package com.fendaria.follow.v2.controller;

import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.model.AlarmSetting;
import com.fendaria.follow.v2.model.AlertSettings;
import com.fendaria.follow.v2.model.EgvReading;
import com.fendaria.follow.v2.model.FollowedUser;
import com.fendaria.follow.v2.model.ReadingDto;
import com.fendaria.follow.v2.model.SubscriptionDto;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;
import com.fendaria.follow.v2.webservice.subscriberservice.ShareSubscriberService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share server's calls in the app's own terms: each method is one synchronous HTTP call
 * through the subscriber service, mapping the server's JSON to the model classes. Failures are
 * thrown as ServerError.
 */
public class ShareServerAdapter {

    private static final String[] ALERTS = { "UrgentLow", "Low", "High", "NoData" };

    private final ShareSubscriberService service;
    private final Gson gson = JsonWebClient.GSON;

    public ShareServerAdapter(ShareSubscriberService service) {
        this.service = service;
    }

    /**
     * Creates a subscriber account and returns its id.
     */
    public String registerSubscriberAccount() throws ServerError {
        return service.call("POST", "accounts", null).getAsJsonObject().get("AccountId").getAsString();
    }

    /**
     * Registers this phone, with its push token, for the account's notifications.
     */
    public void registerPhone(String accountId, String pushToken, AppRuntimeInfo runtimeInfo) throws ServerError {
        JsonObject phone = gson.toJsonTree(runtimeInfo).getAsJsonObject();
        phone.addProperty("pushToken", pushToken);
        service.call("POST", "accounts/" + accountId + "/phone", phone);
    }

    /**
     * Every subscription with its publisher's newest reading.
     */
    public List<SubscriptionDto> getSubscriptions() throws ServerError {
        List<SubscriptionDto> subscriptions = new ArrayList<SubscriptionDto>();
        for (JsonElement element : service.call("GET", "subscriptions", null).getAsJsonArray()) {
            JsonElement latest = element.getAsJsonObject().get("LatestReading");
            subscriptions.add(new SubscriptionDto(gson.fromJson(element, FollowedUser.class),
                    latest == null || latest.isJsonNull() ? null : gson.fromJson(latest, ReadingDto.class)));
        }
        return subscriptions;
    }

    /**
     * The readings of one subscription taken at or after the given time, oldest first.
     *
     * @param since milliseconds since the epoch
     */
    public List<EgvReading> getReadings(String subscriptionId, long since) throws ServerError {
        return Arrays.asList(gson.fromJson(service.call("GET", "subscriptions/" + subscriptionId + "/readings?since=" + since, null),
                EgvReading[].class));
    }

    /**
     * The alert settings of every subscription.
     */
    public List<AlertSettings> getAlertSettings() throws ServerError {
        List<AlertSettings> settings = new ArrayList<AlertSettings>();
        for (JsonElement element : service.call("GET", "alertsettings", null).getAsJsonArray()) {
            settings.add(toAlertSettings(element.getAsJsonObject()));
        }
        return settings;
    }

    /**
     * Saves the four alerts and the display name of one subscription; returns them as stored.
     */
    public AlertSettings saveAlertSettings(AlertSettings settings) throws ServerError {
        AlarmSetting[] alarms = { AlertSettings.urgentLowAlert(settings), AlertSettings.lowAlert(settings),
                AlertSettings.highAlert(settings), AlertSettings.noDataAlert(settings) };
        JsonObject body = new JsonObject();
        body.addProperty("DisplayName", settings.getDisplayName());
        for (int i = 0; i < ALERTS.length; i++) {
            body.add(ALERTS[i], gson.toJsonTree(alarms[i]));
        }
        return toAlertSettings(service.call("PUT", "alertsettings/" + settings.getSubscriptionId(), body).getAsJsonObject());
    }

    /**
     * The invitation with the publisher who sent it. Faults: InvitationIdNotFound,
     * InvitationExpired, InvitationNoLongerValid, InvitationNotWaiting,
     * SubscriptionInvitationAlreadyExists.
     */
    public FollowedUser readInvitation(String invitationId) throws ServerError {
        return gson.fromJson(service.call("GET", "invitations/" + invitationId, null), FollowedUser.class);
    }

    /**
     * Accepts the invitation and returns the new subscription; faults as for readInvitation.
     */
    public FollowedUser acceptInvitation(String invitationId) throws ServerError {
        return gson.fromJson(service.call("POST", "invitations/" + invitationId + "/accept", null), FollowedUser.class);
    }

    /**
     * Ends the subscription on the server. Fault: SubscriptionNotFound.
     */
    public void cancelSubscription(String subscriptionId) throws ServerError {
        service.call("DELETE", "subscriptions/" + subscriptionId, null);
    }

    /**
     * The culture names the server offers, such as "en-US".
     */
    public List<String> getCultures() throws ServerError {
        return Arrays.asList(gson.fromJson(service.call("GET", "cultures", null), String[].class));
    }

    private AlertSettings toAlertSettings(JsonObject json) {
        AlarmSetting[] alarms = new AlarmSetting[ALERTS.length];
        for (int i = 0; i < ALERTS.length; i++) {
            alarms[i] = gson.fromJson(json.get(ALERTS[i]), AlarmSetting.class);
        }
        return AlertSettings.create(gson.fromJson(json, FollowedUser.class), alarms[0], alarms[1], alarms[2], alarms[3]);
    }
}
