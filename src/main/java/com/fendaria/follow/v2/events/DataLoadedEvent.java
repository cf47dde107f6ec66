package com.fendaria.follow.v2.events;

/**
 * The phone is registered with the server.
 */
public class DataLoadedEvent {
}
