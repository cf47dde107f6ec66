package com.fendaria.follow.v2.model;

/**
 * The newest reading of a publisher, as the subscription list brings it.
 */
public class ReadingDto extends EgvReading {

    public ReadingDto(long timestamp, int value, int trend) {
        super(timestamp, value, trend);
    }
}
