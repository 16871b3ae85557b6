/*
 * Holds two visibility values plus $UNKNOWN, each with a raw string equal to its name that is read
 * through getRawValue.
 */
package com.garmin.android.apps.dive.type;

public enum POIVisibilityType {
    INTERNAL("INTERNAL"),
    PUBLIC("PUBLIC"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private POIVisibilityType(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
