/*
 * Carries the loaded country list to its handlers; getCountries returns the same list the
 * constructor received.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.model.Country;

import java.util.List;

/**
 * The country list was loaded.
 */
public class CountryListEvent {

    private final List<Country> countries;

    public CountryListEvent(List<Country> countries) {
        this.countries = countries;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
