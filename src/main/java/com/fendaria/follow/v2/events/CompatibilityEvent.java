package com.fendaria.follow.v2.events;

/**
 * The app-compatibility check has finished.
 */
public class CompatibilityEvent {
}
