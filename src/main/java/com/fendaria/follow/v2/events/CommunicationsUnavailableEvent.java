package com.fendaria.follow.v2.events;

/**
 * The periodic refresh found a compatibility issue.
 */
public class CommunicationsUnavailableEvent {
}
