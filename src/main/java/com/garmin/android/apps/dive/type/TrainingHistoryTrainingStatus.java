/*
 * Converts training status strings to constants and back, by exact match on each constant's raw
 * value.
 */
package com.garmin.android.apps.dive.type;

public enum TrainingHistoryTrainingStatus {
    DETRAINING("DETRAINING"),
    /**
     * INVALID and NO_STATUS are regular constants selected by their own strings, and only
     * unmatched input gives $UNKNOWN.
     */
    INVALID("INVALID"),
    MAINTAINING("MAINTAINING"),
    NO_STATUS("NO_STATUS"),
    OVERREACHING("OVERREACHING"),
    PEAKING("PEAKING"),
    PRODUCTIVE("PRODUCTIVE"),
    RECOVERY("RECOVERY"),
    STRAINED("STRAINED"),
    UNPRODUCTIVE("UNPRODUCTIVE"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private TrainingHistoryTrainingStatus(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public static TrainingHistoryTrainingStatus fromRawValue(String rawValue2) {
        for (TrainingHistoryTrainingStatus input : values()) {
            if (input.rawValue.equals(rawValue2)) {
                return input;
            }
        }
        // The fallback for null or unlisted input.
        return $UNKNOWN;
    }
}
