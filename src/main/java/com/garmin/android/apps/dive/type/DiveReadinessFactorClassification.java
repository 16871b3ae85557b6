/*
 * Turns factor classification strings into constants, and back again through getRawValue.
 */
package com.garmin.android.apps.dive.type;

public enum DiveReadinessFactorClassification {
    NOT_AVAILABLE("NOT_AVAILABLE"),
    NOT_SIGNIFICANT("NOT_SIGNIFICANT"),
    SIGNIFICANT("SIGNIFICANT"),
    VERY_SIGNIFICANT("VERY_SIGNIFICANT"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private DiveReadinessFactorClassification(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    /**
     * Does a linear scan over values() with String.equals, so a null or unlisted string, such as
     * "significant" in lower case, matches nothing and yields $UNKNOWN.
     */
    public static DiveReadinessFactorClassification fromRawValue(String rawValue2) {
        for (DiveReadinessFactorClassification input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
