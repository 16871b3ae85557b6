/*
 * Converts experience level strings to constants and back, matching raw values exactly.
 */
package com.garmin.android.apps.dive.type;

public enum ExperienceLevel {
    ADV_DIVER("ADV_DIVER"),
    CAVE("CAVE"),
    OPEN_WATER("OPEN_WATER"),
    TECH_DIVER("TECH_DIVER"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private ExperienceLevel(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static ExperienceLevel fromRawValue(String rawValue2) {
        for (ExperienceLevel input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        // Any string outside the four listed levels, and null too, maps here instead of raising an
        // exception.
        return $UNKNOWN;
    }
}
