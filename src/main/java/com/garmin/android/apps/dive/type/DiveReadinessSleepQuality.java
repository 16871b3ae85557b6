/*
 * Converts sleep quality strings to constants and back, and each constant's raw value is its own
 * name.
 */
package com.garmin.android.apps.dive.type;

public enum DiveReadinessSleepQuality {
    EXCELLENT("EXCELLENT"),
    FAIR("FAIR"),
    GOOD("GOOD"),
    POOR("POOR"),
    UNKNOWN("UNKNOWN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private DiveReadinessSleepQuality(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static DiveReadinessSleepQuality fromRawValue(String rawValue2) {
        for (DiveReadinessSleepQuality input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        // Reached when no raw value equals the input, including a null input, since equals(null)
        // is false.
        return $UNKNOWN;
    }
}
