package com.fendaria.follow.v2.events;

/**
 * A subscription's readings were updated.
 */
public class UpdatePublisherEgvsEvent {
}
