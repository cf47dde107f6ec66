package com.fendaria.follow.v2.events;

/**
 * The alert settings are loaded.
 */
public class SettingsLoadedEvent {
}
