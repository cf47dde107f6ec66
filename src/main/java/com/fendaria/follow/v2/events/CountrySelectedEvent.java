package com.fendaria.follow.v2.events;

/**
 * The chosen country was saved.
 */
public class CountrySelectedEvent {
}
