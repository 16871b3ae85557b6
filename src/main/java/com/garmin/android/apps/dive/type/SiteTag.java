/*
 * Converts dive site tag strings to constants and back. fromRawValue scans values() in declaration
 * order and returns $UNKNOWN when nothing matches.
 */
package com.garmin.android.apps.dive.type;

public enum SiteTag {
    BLUE_HOLE("BLUE_HOLE"),
    BOAT("BOAT"),
    CAVE("CAVE"),
    DRIFT("DRIFT"),
    DROP_OFF("DROP_OFF"),
    LAKE("LAKE"),
    MARINE_PROTECTED("MARINE_PROTECTED"),
    MINE("MINE"),
    OCEAN("OCEAN"),
    OTHER("OTHER"),
    QUARRY("QUARRY"),
    REEF("REEF"),
    SHORE_DIVE("SHORE_DIVE"),
    TECHNICAL("TECHNICAL"),
    WALL("WALL"),
    WRECK("WRECK"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private SiteTag(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static SiteTag fromRawValue(String rawValue2) {
        for (SiteTag input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        // Also reached for null, since rawValue.equals(null) is false, and for case variants such
        // as "reef".
        return $UNKNOWN;
    }
}
