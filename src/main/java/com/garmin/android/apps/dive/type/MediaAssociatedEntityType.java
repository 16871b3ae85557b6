/*
 * Converts associated entity type strings to constants and back, by exact match on each constant's
 * raw value.
 */
package com.garmin.android.apps.dive.type;

public enum MediaAssociatedEntityType {
    /**
     * Raw values such as APNEA, CCR and SINGLE_GAS match the strings DiveType uses, yet the two
     * enums are distinct types.
     */
    ACTIVITY("ACTIVITY"),
    APNEA("APNEA"),
    APNEA_HUNT("APNEA_HUNT"),
    CCR("CCR"),
    DIVE_SITE_REVIEW("DIVE_SITE_REVIEW"),
    GAUGE("GAUGE"),
    GEAR("GEAR"),
    MULTI_GAS("MULTI_GAS"),
    POI("POI"),
    SHOP("SHOP"),
    SINGLE_GAS("SINGLE_GAS"),
    SITE("SITE"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private MediaAssociatedEntityType(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static MediaAssociatedEntityType fromRawValue(String rawValue2) {
        for (MediaAssociatedEntityType input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
