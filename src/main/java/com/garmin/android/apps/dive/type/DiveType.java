/*
 * Converts dive type strings to constants and back. fromRawValue returns the first constant whose
 * raw value equals the input, or else $UNKNOWN.
 */
package com.garmin.android.apps.dive.type;

public enum DiveType {
    APNEA("APNEA"),
    APNEA_HUNT("APNEA_HUNT"),
    CCR("CCR"),
    GAUGE("GAUGE"),
    MULTI_GAS("MULTI_GAS"),
    POOL_APNEA("POOL_APNEA"),
    SINGLE_GAS("SINGLE_GAS"),
    /**
     * An input of "UNKNOWN" selects this constant, not the $UNKNOWN fallback.
     */
    UNKNOWN("UNKNOWN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private DiveType(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static DiveType fromRawValue(String rawValue2) {
        for (DiveType input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
