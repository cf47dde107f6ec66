package com.fendaria.follow.v2.model;

/**
 * Builds a changed copy of the publisher an AlertSettings belongs to.
 */
public class AlertSettingsBuilder {

    private final FollowedUser publisher;

    public AlertSettingsBuilder(FollowedUser publisher) {
        this.publisher = new FollowedUser(publisher);
    }

    public AlertSettingsBuilder setDisplayName(String displayName) {
        publisher.DisplayName = displayName;
        return this;
    }

    public FollowedUser build() {
        return new FollowedUser(publisher);
    }
}
