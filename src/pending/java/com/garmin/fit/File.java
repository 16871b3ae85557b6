package com.garmin.fit;

/**
 * The FIT file type of a device file (its data sub type). Only the types the app names are here:
 * ACTIVITY is "FIT_TYPE_4" and TSB_SONAR_EVENTS "FIT_TYPE_66", the two types the offline sync
 * agent takes and its upload reads.
 */
public enum File {
    ACTIVITY((short) (4)),
    TSB_SONAR_EVENTS((short) (66)),
    INVALID((short) (255));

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
    public static File a(Short value) {
        for (File type : File.values()) {
            if (value == type.value)
                return type;
        }

        return INVALID;
    }
}
