package com.fendaria.follow.v2.model;

/**
 * One entry of the subscription list: the followed user and their newest reading, which is null
 * when they have none.
 */
public class SubscriptionDto {

    private final FollowedUser account;
    private final ReadingDto latestReading;

    public SubscriptionDto(FollowedUser account, ReadingDto latestReading) {
        this.account = account;
        this.latestReading = latestReading;
    }

    public FollowedUser getAccount() {
        return account;
    }

    public String getName() {
        return account.getDisplayName();
    }

    public boolean isActive() {
        return account.isActive();
    }

    /**
     * Disconnected while the publisher has no monitoring session running.
     */
    public ConnectionStatus getConnectionStatus() {
        return account.IsMonitoringSessionActive ? ConnectionStatus.Connected : ConnectionStatus.Disconnected;
    }

    public ReadingDto getLatestReading() {
        return latestReading;
    }
}
