/*
 * Carries the AlertSettings that were saved; getAlertSettings returns the same object passed to
 * the constructor, for handlers to show the stored alerts.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.model.AlertSettings;

/**
 * The alert settings were saved.
 */
public class SavePublisherEvent {

    private final AlertSettings alertSettings;

    public SavePublisherEvent(AlertSettings alertSettings) {
        this.alertSettings = alertSettings;
    }

    public AlertSettings getAlertSettings() {
        return alertSettings;
    }
}
