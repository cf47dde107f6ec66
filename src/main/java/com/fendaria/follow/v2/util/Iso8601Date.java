package com.fendaria.follow.v2.util;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * An ISO 8601 date and time such as "2016-03-01T14:05:00.123Z" or "2016-03-01T14:05:00-08:00".
 * A value without an offset is taken as UTC. Text that is no such date throws
 * java.time.format.DateTimeParseException.
 */
public class Iso8601Date {

    private final long millis;

    public Iso8601Date(String iso8601Date) {
        TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parse(iso8601Date);
        ZoneOffset offset = parsed.isSupported(ChronoField.OFFSET_SECONDS) ? ZoneOffset.from(parsed) : ZoneOffset.UTC;
        millis = LocalDateTime.from(parsed).toInstant(offset).toEpochMilli();
    }

    /**
     * Milliseconds since the Unix epoch.
     */
    public long getMillis() {
        return millis;
    }
}
