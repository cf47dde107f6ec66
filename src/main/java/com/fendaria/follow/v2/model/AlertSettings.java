/*
 * Groups the four AlarmSetting objects of one followed publisher with that publisher, and exposes
 * their fields through getters that read straight from the held objects. Subscription id, display
 * name and active flag are passed through to the FollowedUser. Instances come only from create,
 * and the held references never change, so changing an alert means building a new AlarmSetting
 * with AlertSettingBuilder and a new AlertSettings around it.
 */
package com.fendaria.follow.v2.model;

/**
 * The alerts the phone raises for one followed publisher: urgent low, low, high and no data.
 */
public class AlertSettings {

    private final FollowedUser publisher;
    private final AlarmSetting urgentLow;
    private final AlarmSetting low;
    private final AlarmSetting high;
    private final AlarmSetting noData;

    private AlertSettings(FollowedUser publisher, AlarmSetting urgentLow, AlarmSetting low, AlarmSetting high, AlarmSetting noData) {
        this.publisher = publisher;
        this.urgentLow = urgentLow;
        this.low = low;
        this.high = high;
        this.noData = noData;
    }

    /**
     * No argument is checked; a null publisher or alert only fails later, when a getter reads from
     * it.
     */
    public static AlertSettings create(FollowedUser publisher, AlarmSetting urgentLow, AlarmSetting low, AlarmSetting high, AlarmSetting noData) {
        return new AlertSettings(publisher, urgentLow, low, high, noData);
    }

    /**
     * The four static accessors hand out whole AlarmSetting objects, for example to start an
     * AlertSettingBuilder from the current low alert.
     */
    public static AlarmSetting urgentLowAlert(AlertSettings settings) {
        return settings.urgentLow;
    }

    public static AlarmSetting lowAlert(AlertSettings settings) {
        return settings.low;
    }

    public static AlarmSetting highAlert(AlertSettings settings) {
        return settings.high;
    }

    public static AlarmSetting noDataAlert(AlertSettings settings) {
        return settings.noData;
    }

    public FollowedUser getPublisher() {
        return publisher;
    }

    public String getSubscriptionId() {
        return publisher.getSubscriptionId();
    }

    public String getDisplayName() {
        return publisher.getDisplayName();
    }

    /**
     * Reports the publisher's active flag, not any alert's enabled flag.
     */
    public boolean isActive() {
        return publisher.isActive();
    }

    public boolean isUrgentLowEnabled() {
        return urgentLow.enabled;
    }

    public boolean isLowEnabled() {
        return low.enabled;
    }

    public boolean isHighEnabled() {
        return high.enabled;
    }

    public boolean isNoDataEnabled() {
        return noData.enabled;
    }

    /**
     * Urgent low and low report their lowLimit, while getHighEgv reports high's highLimit; the
     * other limit of each alert has no getter here.
     */
    public int getUrgentLowEgv() {
        return urgentLow.lowLimit;
    }

    public int getLowEgv() {
        return low.lowLimit;
    }

    public int getHighEgv() {
        return high.highLimit;
    }

    /**
     * Intervals are read for low, high and no data, and re-alarms only for low and high; urgent
     * low exposes only its flag, limit and sound.
     */
    public String getLowInterval() {
        return low.interval;
    }

    public String getHighInterval() {
        return high.interval;
    }

    public String getNoDataInterval() {
        return noData.interval;
    }

    public String getLowRealarm() {
        return low.realarm;
    }

    public String getHighRealarm() {
        return high.realarm;
    }

    public String getUrgentLowSound() {
        return urgentLow.sound;
    }

    public String getLowSound() {
        return low.sound;
    }

    public String getHighSound() {
        return high.sound;
    }

    public String getNoDataSound() {
        return noData.sound;
    }
}
