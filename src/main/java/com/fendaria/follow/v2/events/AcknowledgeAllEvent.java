package com.fendaria.follow.v2.events;

/**
 * The alarms of a subscriber were acknowledged.
 */
public class AcknowledgeAllEvent {
}
