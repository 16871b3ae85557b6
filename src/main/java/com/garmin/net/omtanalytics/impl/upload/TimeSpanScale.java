package com.garmin.net.omtanalytics.impl.upload;

/**
 * The bcl.TimeSpanScale enum of bcl.proto (see BclProto): the unit of DateTime2.value. number is
 * the value on the wire.
 */
public enum TimeSpanScale {
    DAYS(0),
    HOURS(1),
    MINUTES(2),
    SECONDS(3),
    MILLISECONDS(4),
    TICKS(5),
    MINMAX(15);

    public final int number;

    TimeSpanScale(int number) {
        this.number = number;
    }

    /**
     * The constant with this wire number, or null for a number the enum does not know.
     */
    public static TimeSpanScale forNumber(int number) {
        for (TimeSpanScale scale : values()) {
            if (scale.number == number) {
                return scale;
            }
        }
        return null;
    }
}
