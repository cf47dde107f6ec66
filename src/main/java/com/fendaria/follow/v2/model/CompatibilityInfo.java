package com.fendaria.follow.v2.model;

/**
 * The app-compatibility server's answer: how valid this app and phone are, and what to tell the
 * user about it.
 */
public class CompatibilityInfo {

    /**
     * The names are what CompatabilityActivity compares its "validity" extra with.
     */
    public enum Validity {
        ValidEnvironment,
        ValidEnvironmentWarn,
        UnsupportedEnvironment,
        InvalidUnsupportedEnvironment;

        public String getName() {
            return name();
        }
    }

    public static class Details {
        private final String message;
        private final String upgradeUrl;
        private final String moreInfoUrl;

        public Details(String message, String upgradeUrl, String moreInfoUrl) {
            this.message = message;
            this.upgradeUrl = upgradeUrl;
            this.moreInfoUrl = moreInfoUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getUpgradeUrl() {
            return upgradeUrl;
        }

        public String getMoreInfoUrl() {
            return moreInfoUrl;
        }
    }

    private final Validity validity;
    private final Details details;

    public CompatibilityInfo(Validity validity, Details details) {
        this.validity = validity;
        this.details = details;
    }

    public Validity getValidity() {
        return validity;
    }

    public Details getDetails() {
        return details;
    }
}
