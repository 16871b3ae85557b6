/*
 * Lists review sort orders, each with a raw string equal to its name that is read through
 * getRawValue, and the enum defines no reverse lookup.
 */
package com.garmin.android.apps.dive.type;

public enum ReviewSortMethod {
    ALPHABETICAL("ALPHABETICAL"),
    HELPFUL("HELPFUL"),
    NEWEST("NEWEST"),
    RATING("RATING"),
    RELEVANT("RELEVANT"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private ReviewSortMethod(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
