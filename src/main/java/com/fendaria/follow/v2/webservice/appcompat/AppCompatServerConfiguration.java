package com.fendaria.follow.v2.webservice.appcompat;

/**
 * Root URL of the app-compatibility server and the app version it checks.
 */
public class AppCompatServerConfiguration {

    private final String url;
    private final String version;

    public AppCompatServerConfiguration(String url, String version) {
        this.url = url;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
