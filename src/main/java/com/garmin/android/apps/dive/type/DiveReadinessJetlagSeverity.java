/*
 * Converts jetlag severity strings to constants by exact match on the stored raw value, and back
 * again through getRawValue.
 */
package com.garmin.android.apps.dive.type;

public enum DiveReadinessJetlagSeverity {
    MODERATE("MODERATE"),
    NONE("NONE"),
    SEVERE("SEVERE"),
    SIGNIFICANT("SIGNIFICANT"),
    SLIGHT("SLIGHT"),
    /**
     * UNKNOWN and $UNKNOWN differ: the input "UNKNOWN" returns UNKNOWN, while any unmatched input
     * falls through to $UNKNOWN.
     */
    UNKNOWN("UNKNOWN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private DiveReadinessJetlagSeverity(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static DiveReadinessJetlagSeverity fromRawValue(String rawValue2) {
        for (DiveReadinessJetlagSeverity input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
