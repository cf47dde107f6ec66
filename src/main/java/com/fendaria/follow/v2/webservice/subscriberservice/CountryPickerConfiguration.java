/*
 * Holds the country list URL, which CountryService reads through its provider on every fetch.
 */
package com.fendaria.follow.v2.webservice.subscriberservice;

/**
 * URL of the country list.
 */
public class CountryPickerConfiguration {

    private final String url;

    public CountryPickerConfiguration(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
