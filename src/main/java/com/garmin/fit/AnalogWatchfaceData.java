/*
 * Names each analog watch-face data arrangement and pairs it with a short code held in value; the
 * constants run from 0 through 27 with no gaps, and INVALID takes 255.
 */
package com.garmin.fit;

public enum AnalogWatchfaceData {
    NONE((short)0),
    WEEKDAY_DAY_RIGHT((short)1),
    DAY_MONTH_RIGHT((short)2),
    WEEKDAY_DAY_BOTTOM((short)3),
    DAY_MONTH_BOTTOM((short)4),
    WEEKDAY_DAY_RIGHT_SUN_MOON_LEFT((short)5),
    DAY_MONTH_RIGHT_SUN_MOON_LEFT((short)6),
    WEEKDAY_DAY_BOTTOM_SUN_MOON_TOP((short)7),
    DAY_MONTH_BOTTOM_SUN_MOON_TOP((short)8),
    WEEKDAY_DAY_BOTTOM_SUN_MOON_BOTTOM((short)9),
    DAY_MONTH_BOTTOM_SUN_MOON_BOTTOM((short)10),
    UTC_TIME_RIGHT((short)11),
    UTC_DAY_MONTH((short)12),
    UTC_WEEKDAY_DAY((short)13),
    /**
     * The fourteen GENERIC constants continue the sequence, so GENERIC_n carries code n + 13
     * (GENERIC_1 is 14 and GENERIC_14 is 27).
     */
    GENERIC_1((short)14),
    GENERIC_2((short)15),
    GENERIC_3((short)16),
    GENERIC_4((short)17),
    GENERIC_5((short)18),
    GENERIC_6((short)19),
    GENERIC_7((short)20),
    GENERIC_8((short)21),
    GENERIC_9((short)22),
    GENERIC_10((short)23),
    GENERIC_11((short)24),
    GENERIC_12((short)25),
    GENERIC_13((short)26),
    GENERIC_14((short)27),
    INVALID((short)255);

    protected short value;

    private AnalogWatchfaceData(short value) {
        this.value = value;
    }
}
