/*
 * Represents dive tags as constants whose raw values are their names. getRawValue gives the
 * string, and fromRawValue recovers the constant by scanning every value in declaration order.
 */
package com.garmin.android.apps.dive.type;

public enum DiveTag {
    CAVE("CAVE"),
    COLD_WATER("COLD_WATER"),
    COMMERCIAL("COMMERCIAL"),
    DEEP("DEEP"),
    DRIFT("DRIFT"),
    FREE_DIVING("FREE_DIVING"),
    ICE("ICE"),
    MINE("MINE"),
    NIGHT("NIGHT"),
    POOL("POOL"),
    REBREATHER("REBREATHER"),
    RECREATIONAL("RECREATIONAL"),
    RIVER_STREAM("RIVER_STREAM"),
    SCIENTIFIC("SCIENTIFIC"),
    SEARCH_AND_RESCUE("SEARCH_AND_RESCUE"),
    SIDEMOUNT("SIDEMOUNT"),
    SPEARFISHING("SPEARFISHING"),
    TECHNICAL("TECHNICAL"),
    TRAINING_CERTIFICATION("TRAINING_CERTIFICATION"),
    WALL("WALL"),
    WARM_WATER("WARM_WATER"),
    WRECK("WRECK"),
    /**
     * $UNKNOWN is the fallback of fromRawValue, and passing the literal "$UNKNOWN" also returns it
     * through a direct match.
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private DiveTag(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static DiveTag fromRawValue(String rawValue2) {
        for (DiveTag input : values()) {
            // The comparison is exact, so "Wreck" returns $UNKNOWN, not WRECK.
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
