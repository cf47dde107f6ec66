package com.fendaria.follow.v2.lookup;

import android.content.Context;
import android.content.res.Resources;

import com.fendaria.follow.region5.mmol.R;

import java.time.Duration;

/**
 * Turns alert intervals and re-alarm times, kept as ISO-8601 durations ("PT15M", "PT1H"), into
 * the texts the alert settings spinners show ("15 minutes", "1 hour") and back. Whole hours are
 * shown in hours, anything else in minutes; no time is "PT0S".
 */
public class TimeLookup {

    private final Resources resources;

    public TimeLookup(Context context) {
        this.resources = context.getResources();
    }

    public String toIntervalText(String duration) {
        long minutes = Duration.parse(duration).toMinutes();
        if (minutes > 0 && minutes % 60 == 0) {
            return hoursText(minutes / 60);
        }
        return minutesText(minutes);
    }

    /**
     * Text that is neither a number of hours nor of minutes throws IllegalArgumentException.
     */
    public String fromIntervalText(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        // A text without digits gives NumberFormatException, itself an IllegalArgumentException.
        int count = Integer.parseInt(digits.toString());
        if (text.equals(hoursText(count))) {
            return Duration.ofHours(count).toString();
        }
        if (text.equals(minutesText(count))) {
            return Duration.ofMinutes(count).toString();
        }
        throw new IllegalArgumentException("Not an interval: " + text);
    }

    /**
     * Re-alarm times are shown the same way as intervals.
     */
    public String toRealarmText(String duration) {
        return toIntervalText(duration);
    }

    public String fromRealarmText(String text) {
        return fromIntervalText(text);
    }

    private String hoursText(long hours) {
        return resources.getQuantityString(R.plurals.hours, (int) hours, hours);
    }

    private String minutesText(long minutes) {
        return resources.getQuantityString(R.plurals.minutes, (int) minutes, minutes);
    }
}
