package com.fendaria.follow.v2.events;

/**
 * Startup checks are done; the controller loads the subscriptions next.
 */
public class ReadyToNavigateEvent {
}
