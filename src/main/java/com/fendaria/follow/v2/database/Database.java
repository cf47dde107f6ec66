package com.fendaria.follow.v2.database;

import com.fendaria.follow.v2.log.ActionLog;
import com.fendaria.follow.v2.log.LogType;
import com.fendaria.follow.v2.model.EnvironmentConfiguration;
import com.fendaria.follow.v2.model.LocalPhoneSettings;

import java.util.List;

/**
 * The app's stored data.
 */
public interface Database {

    /**
     * Null until a configuration has been saved.
     */
    EnvironmentConfiguration getEnvironmentConfiguration();

    void saveEnvironmentConfiguration(EnvironmentConfiguration configuration);

    void insert(ActionLog actionLog);

    /**
     * The details of the logged rows of one type, oldest first.
     */
    List<String> getLogDetails(LogType type);

    /**
     * Null until the phone's settings have been saved.
     */
    LocalPhoneSettings getLocalPhoneSettings();

    void saveLocalPhoneSettings(LocalPhoneSettings settings);

    String getCulture();

    void saveCulture(String culture);

    String getCountry();

    void saveCountry(String countryId);

    String getPushToken();

    void savePushToken(String token);

    /**
     * The version of the app last launched, null before the first launch.
     */
    String getPreviousAppVersion();

    void savePreviousAppVersion(String version);

    /**
     * Removes every stored object but the environment configuration and the push token; the
     * action log stays.
     */
    void erase();
}
