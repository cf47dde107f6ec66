package com.fendaria.follow.v2.model;

/**
 * The newest reading of a publisher, as the subscription list brings it.
 */
public class ReadingDto {

    private final long timestamp;
    private final int value;
    private final int trend;

    /**
     * @param timestamp milliseconds since the epoch
     * @param value glucose in mg/dL
     * @param trend trend arrow number
     */
    public ReadingDto(long timestamp, int value, int trend) {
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
