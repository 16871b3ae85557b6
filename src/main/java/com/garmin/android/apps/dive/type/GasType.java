/*
 * Converts gas type strings to constants and back through exact raw-value matching.
 */
package com.garmin.android.apps.dive.type;

public enum GasType {
    AIR("AIR"),
    EANX("EANX"),
    OXYGEN("OXYGEN"),
    TRIMIX("TRIMIX"),
    UNKNOWN("UNKNOWN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private GasType(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static GasType fromRawValue(String rawValue2) {
        for (GasType input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        // Null or unlisted inputs, such as "air" in lower case, end here instead of throwing.
        return $UNKNOWN;
    }
}
