package com.fendaria.follow.v2.model;

/**
 * One alert of a subscription. Limits are in mg/dL; interval and re-alarm are ISO-8601 durations
 * such as "PT30M"; sound is a sound id.
 */
public class AlarmSetting {

    final boolean enabled;
    final int lowLimit;
    final int highLimit;
    final String interval;
    final String realarm;
    final String sound;

    public AlarmSetting(boolean enabled, int lowLimit, int highLimit, String interval, String realarm, String sound) {
        this.enabled = enabled;
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
        this.interval = interval;
        this.realarm = realarm;
        this.sound = sound;
    }
}
