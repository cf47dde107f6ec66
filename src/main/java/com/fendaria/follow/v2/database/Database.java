package com.fendaria.follow.v2.database;

import com.fendaria.follow.v2.log.ActionLog;
import com.fendaria.follow.v2.model.EnvironmentConfiguration;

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
}
