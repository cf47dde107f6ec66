package com.fendaria.follow.v2.webservice.common;

/**
 * The app and the phone it runs on, as sent to the servers with the phone registration and the
 * compatibility check. Gson writes the fields under these names.
 */
@SuppressWarnings("unused")
public class AppRuntimeInfo {

    private final String appName;
    private final String partNumber;
    private final String appVersion;
    private final String manufacturer;
    private final String model;
    private final String platform;
    private final String platformVersion;

    public AppRuntimeInfo(String appName, String partNumber, String appVersion, String manufacturer, String model,
                          String platform, String platformVersion) {
        this.appName = appName;
        this.partNumber = partNumber;
        this.appVersion = appVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.platform = platform;
        this.platformVersion = platformVersion;
    }
}
