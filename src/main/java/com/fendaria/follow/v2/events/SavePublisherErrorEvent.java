package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.model.AlertSettings;

/**
 * Saving the alert settings failed; carries the settings still in force.
 */
public class SavePublisherErrorEvent {

    private final AlertSettings alertSettings;

    public SavePublisherErrorEvent(AlertSettings alertSettings) {
        this.alertSettings = alertSettings;
    }

    public AlertSettings getAlertSettings() {
        return alertSettings;
    }
}
