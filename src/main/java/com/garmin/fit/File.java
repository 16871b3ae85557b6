package com.garmin.fit;

/**
 * The FIT file type of a device file (its data sub type). Only the types the app names are here.
 * Their values are the numbers the app's own sync code gives the types ("FIT_TYPE_n"): ACTIVITY is
 * "FIT_TYPE_4" and TSB_SONAR_EVENTS "FIT_TYPE_66", the two types the offline sync agent takes and
 * its upload reads, and the sync data types and type names give WORKOUT 5, COURSE 6, MONITORING_B
 * 32, SEGMENT 34, SEGMENT_LIST 35, SLEEP_DATA 49, PACE_BAND 56 and SPORT_BACKUP 57. The values of
 * the types declared after INVALID are shown nowhere in the tree and are not invented: they carry
 * INVALID's value, and the lookups never return them.
 */
public enum File {
    ACTIVITY((short) (4)),
    WORKOUT((short) (5)),
    COURSE((short) (6)),
    MONITORING_B((short) (32)),
    SEGMENT((short) (34)),
    SEGMENT_LIST((short) (35)),
    SLEEP_DATA((short) (49)),
    PACE_BAND((short) (56)),
    SPORT_BACKUP((short) (57)),
    TSB_SONAR_EVENTS((short) (66)),
    INVALID((short) (255)),
    WEIGHT((short) (255)),
    MONITORING_DAILY((short) (255)),
    USER_BEHAVIOR_LOG((short) (255)),
    GOLF_CLUB((short) (255)),
    GOLF_SWING((short) (255));

    public final short value;

    private File(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

    /** The same as {@link #getValue()}. */
    public short b() {
        return value;
    }

    /** Returns the constant with the given raw value, or INVALID if none matches. */
    public static File getByValue(Short value) {
        for (File type : File.values()) {
            if (value == type.value)
                return type;
        }

        return INVALID;
    }

    /** The same as {@link #getByValue(Short)}. */
    public static File a(Short value) {
        return getByValue(value);
    }
}
