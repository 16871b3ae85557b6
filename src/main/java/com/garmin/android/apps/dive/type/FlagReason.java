/*
 * Lists flag reasons, each holding a raw string equal to its name that is read through
 * getRawValue.
 */
package com.garmin.android.apps.dive.type;

public enum FlagReason {
    COPYRIGHT("COPYRIGHT"),
    OTHER("OTHER"),
    SEXUAL("SEXUAL"),
    SPAM("SPAM"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private FlagReason(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
