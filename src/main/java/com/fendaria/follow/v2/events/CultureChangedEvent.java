package com.fendaria.follow.v2.events;

/**
 * A culture was selected.
 */
public class CultureChangedEvent {
}
