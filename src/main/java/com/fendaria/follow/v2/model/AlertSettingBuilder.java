/*
 * Copies every field of an AlarmSetting on construction, lets chained setters replace any of them,
 * then build creates a new AlarmSetting from the current values. The source setting is not
 * changed, since AlarmSetting's fields are final.
 */
package com.fendaria.follow.v2.model;

/**
 * Builds a changed copy of one alert; whatever is not set keeps the value of the alert it starts
 * from.
 */
public class AlertSettingBuilder {

    private boolean enabled;
    private int lowLimit;
    private int highLimit;
    private String interval;
    private String realarm;
    private String sound;

    /**
     * All six fields are read here, so a builder whose setters are never called builds an equal
     * copy of the source alert.
     */
    public AlertSettingBuilder(AlarmSetting setting) {
        enabled = setting.enabled;
        lowLimit = setting.lowLimit;
        highLimit = setting.highLimit;
        interval = setting.interval;
        realarm = setting.realarm;
        sound = setting.sound;
    }

    public AlertSettingBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AlertSettingBuilder setLowLimit(int lowLimit) {
        this.lowLimit = lowLimit;
        return this;
    }

    public AlertSettingBuilder setHighLimit(int highLimit) {
        this.highLimit = highLimit;
        return this;
    }

    public AlertSettingBuilder setInterval(String interval) {
        this.interval = interval;
        return this;
    }

    public AlertSettingBuilder setRealarm(String realarm) {
        this.realarm = realarm;
        return this;
    }

    public AlertSettingBuilder setSound(String sound) {
        this.sound = sound;
        return this;
    }

    /**
     * build can be called more than once; each call gives a new AlarmSetting, and later setter
     * calls leave the ones already built untouched.
     */
    public AlarmSetting build() {
        return new AlarmSetting(enabled, lowLimit, highLimit, interval, realarm, sound);
    }
}
