package com.fendaria.follow.v2.model;

/**
 * One subscription as the automation client reads it. Gson writes the fields under these exact
 * names, the ones test.api.model.ShareSubscription parses.
 */
@SuppressWarnings("unused")
public class SubscriberAccount {

    String ContactId;
    String ContactName;
    String DateTimeCreated;
    String DateTimeModified;
    String InviteExpires;
    String DisplayName;
    boolean IsEnabled;
    boolean IsMonitoringSessionActive;
    int Permissions;
    int State;
    String SubscriberId;
    String SubscriptionId;
}
