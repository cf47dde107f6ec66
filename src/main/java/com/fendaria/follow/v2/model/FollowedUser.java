package com.fendaria.follow.v2.model;

import com.fendaria.follow.v2.test.api.model.enums.SubscriptionState;

/**
 * A person this phone follows, or has been invited to follow. The fields carry the share server's
 * JSON names, so Gson reads a server subscription straight into this class.
 */
public class FollowedUser {

    String InvitationId;
    String SubscriptionId;
    String SubscriberId;
    String ContactId;
    String ContactName;
    String DisplayName;
    String DateTimeCreated;
    String DateTimeModified;
    String InviteExpires;
    boolean IsEnabled;
    boolean IsMonitoringSessionActive;
    int Permissions;
    int State;

    /**
     * An invitation that has not been read from the server yet.
     */
    public FollowedUser(String invitationId) {
        this.InvitationId = invitationId;
    }

    FollowedUser(FollowedUser other) {
        InvitationId = other.InvitationId;
        SubscriptionId = other.SubscriptionId;
        SubscriberId = other.SubscriberId;
        ContactId = other.ContactId;
        ContactName = other.ContactName;
        DisplayName = other.DisplayName;
        DateTimeCreated = other.DateTimeCreated;
        DateTimeModified = other.DateTimeModified;
        InviteExpires = other.InviteExpires;
        IsEnabled = other.IsEnabled;
        IsMonitoringSessionActive = other.IsMonitoringSessionActive;
        Permissions = other.Permissions;
        State = other.State;
    }

    public String getInvitationId() {
        return InvitationId;
    }

    public String getSubscriptionId() {
        return SubscriptionId;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    /**
     * Only the Active state counts; paused, cancelled and invited subscriptions do not.
     */
    public boolean isActive() {
        return State == SubscriptionState.Active.getStateNumber();
    }
}
