package com.fendaria.follow.v2.events;

/**
 * The subscriptions are loaded after ReadyToNavigateEvent.
 */
public class DataReadyEvent {
}
