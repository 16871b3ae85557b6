/*
 * Maps readiness classification strings to enum constants. Each constant stores a raw string equal
 * to its own name, and fromRawValue scans values() for an exact, case-sensitive match, returning
 * $UNKNOWN when none is found.
 */
package com.garmin.android.apps.dive.type;

public enum DiveReadinessClassification {
    GOOD("GOOD"),
    LOW("LOW"),
    MODERATE("MODERATE"),
    POOR("POOR"),
    UNKNOWN("UNKNOWN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private DiveReadinessClassification(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static DiveReadinessClassification fromRawValue(String rawValue2) {
        for (DiveReadinessClassification input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
