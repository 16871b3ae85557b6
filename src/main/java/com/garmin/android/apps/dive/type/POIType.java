/*
 * Lists POI kinds, each with a raw string equal to its name that is read through getRawValue.
 */
package com.garmin.android.apps.dive.type;

public enum POIType {
    SHOP("SHOP"),
    SITE("SITE"),
    UNKNOWN("UNKNOWN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private POIType(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
