/*
 * Carries the invitation read from the server as a FollowedUser; getInvitation returns the same
 * object the constructor was given.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.model.FollowedUser;

/**
 * An invitation was read from the server.
 */
public class InvitationReadEvent {

    private final FollowedUser invitation;

    public InvitationReadEvent(FollowedUser invitation) {
        this.invitation = invitation;
    }

    public FollowedUser getInvitation() {
        return invitation;
    }
}
