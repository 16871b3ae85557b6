/*
 * Converts interval type strings to constants and back by exact match on raw values.
 */
package com.garmin.android.apps.dive.type;

public enum PoolApneaIntervalType {
    /**
     * The raw values are the short strings themselves, so "DYN" matches but any longer spelling
     * returns $UNKNOWN.
     */
    DYN("DYN"),
    REST("REST"),
    STA("STA"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private PoolApneaIntervalType(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static PoolApneaIntervalType fromRawValue(String rawValue2) {
        for (PoolApneaIntervalType input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
