package com.fendaria.follow.v2.events;

/**
 * Saving the chosen country has started.
 */
public class CountrySelectStartEvent {
}
