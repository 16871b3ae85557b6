package com.garmin.android.apps.dive.type;

/**
 * enum - POISortCriteria:
 * Defines the various POI sort criteria
 */
public enum POISortCriteria {
    BY_POI_POPULARITY_DESC("BY_POI_POPULARITY_DESC"),
    /**
     * An unknown value.
     */
    $UNKNOWN("$UNKNOWN");

    /**
     * Each raw string is the same text as its constant's name.
     */
    public final String rawValue;

    POISortCriteria(String rawValue) {
        this.rawValue = rawValue;
    }

}
