/*
 * Holds the base URL of the legal agreements, which LegalService reads per call and appends paths
 * to.
 */
package com.fendaria.follow.v2.webservice.subscriberservice;

/**
 * URL of the legal agreements.
 */
public class LegalConfiguration {

    private final String url;

    public LegalConfiguration(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
