package com.garmin.fit;

import java.util.Date;

/**
 * A FIT date_time: whole seconds since the FIT epoch, 1989-12-31 00:00:00 UTC (Unix time
 * 631065600).
 */
public class DateTime {

    private static final long FIT_EPOCH_MS = 631065600000L;

    private final long timestamp;

    public DateTime(Date date) {
        this.timestamp = (date.getTime() - FIT_EPOCH_MS) / 1000L;
    }

    public DateTime(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Seconds since the FIT epoch. */
    public Long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        return new Date(timestamp * 1000L + FIT_EPOCH_MS);
    }

    /** The same as {@link #getDate()}. */
    public Date a() {
        return getDate();
    }

    /** The same as {@link #getTimestamp()}. */
    public Long b() {
        return getTimestamp();
    }
}
