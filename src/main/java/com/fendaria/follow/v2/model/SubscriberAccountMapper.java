/*
 * Builds a new SubscriberAccount from a FollowedUser by copying twelve fields one by one. The
 * invitation id is not carried over, since SubscriberAccount has no field for it.
 */
package com.fendaria.follow.v2.model;

/**
 * Copies a followed user into the form the automation client reads.
 */
public final class SubscriberAccountMapper {

    private SubscriberAccountMapper() {}

    /**
     * Reads the package-private fields directly, which works because both classes share this
     * package. A null user throws NullPointerException.
     */
    public static SubscriberAccount toSubscriberAccount(FollowedUser user) {
        SubscriberAccount account = new SubscriberAccount();
        account.ContactId = user.ContactId;
        account.ContactName = user.ContactName;
        account.DateTimeCreated = user.DateTimeCreated;
        account.DateTimeModified = user.DateTimeModified;
        account.InviteExpires = user.InviteExpires;
        account.DisplayName = user.DisplayName;
        account.IsEnabled = user.IsEnabled;
        account.IsMonitoringSessionActive = user.IsMonitoringSessionActive;
        account.Permissions = user.Permissions;
        account.State = user.State;
        account.SubscriberId = user.SubscriberId;
        account.SubscriptionId = user.SubscriptionId;
        return account;
    }
}
