package com.fendaria.follow.v2.model;

/**
 * One glucose reading of a subscription's history, oldest first in the lists the controller gives.
 */
public class EgvReading {

    private final long timestamp;
    private final int value;
    private final int trend;

    /**
     * @param timestamp milliseconds since the epoch
     * @param value glucose in mg/dL
     * @param trend trend arrow number
     */
    public EgvReading(long timestamp, int value, int trend) {
        this.timestamp = timestamp;
        this.value = value;
        this.trend = trend;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getValue() {
        return value;
    }

    public int getTrend() {
        return trend;
    }
}
