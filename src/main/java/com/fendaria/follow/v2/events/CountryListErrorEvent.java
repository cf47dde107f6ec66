package com.fendaria.follow.v2.events;

/**
 * Loading the country list failed.
 */
public class CountryListErrorEvent {
}
