/*
 * Converts free dive discipline strings to constants and back, scanning raw values in declaration
 * order and falling back to $UNKNOWN.
 */
package com.garmin.android.apps.dive.type;

public enum FreeDiveType {
    CONSTANT_WEIGHT("CONSTANT_WEIGHT"),
    CONST_WEIGHT_BIFINS("CONST_WEIGHT_BIFINS"),
    CONST_WEIGHT_NO_FINS("CONST_WEIGHT_NO_FINS"),
    DYNAMIC_NO_FINS("DYNAMIC_NO_FINS"),
    DYNAMIC_WITH_BIFINS("DYNAMIC_WITH_BIFINS"),
    DYNAMIC_WITH_FINS("DYNAMIC_WITH_FINS"),
    FREE_IMMERSION("FREE_IMMERSION"),
    /**
     * INVALID is an ordinary constant that the string "INVALID" selects, and it is separate from
     * the $UNKNOWN fallback.
     */
    INVALID("INVALID"),
    MULTI_DISCIPLINE("MULTI_DISCIPLINE"),
    NO_LIMIT("NO_LIMIT"),
    SPD_ENDURANCE_APNEA("SPD_ENDURANCE_APNEA"),
    STATIC_APNEA("STATIC_APNEA"),
    VARIABLE_WEIGHT("VARIABLE_WEIGHT"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private FreeDiveType(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static FreeDiveType fromRawValue(String rawValue2) {
        for (FreeDiveType input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                // Returns on the first equal raw value, and since the raw values are distinct, at
                // most one constant can match.
                return input;
            }
        }
        return $UNKNOWN;
    }
}
