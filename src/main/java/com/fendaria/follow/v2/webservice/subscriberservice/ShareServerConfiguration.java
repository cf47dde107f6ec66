package com.fendaria.follow.v2.webservice.subscriberservice;

/**
 * Root URL of the share server and the app version sent to it.
 */
public class ShareServerConfiguration {

    private final String url;
    private final String version;

    public ShareServerConfiguration(String url, String appVersion) {
        this.url = url;
        this.version = appVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
