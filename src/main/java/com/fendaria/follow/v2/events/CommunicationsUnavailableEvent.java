package com.fendaria.follow.v2.events;

/**
 * The servers could not be reached.
 */
public class CommunicationsUnavailableEvent {
}
