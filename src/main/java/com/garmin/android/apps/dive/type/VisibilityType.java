/*
 * Maps visibility choices to their raw GraphQL strings and back, falling back to $UNKNOWN for
 * anything else.
 */
package com.garmin.android.apps.dive.type;

public enum VisibilityType {
    EVERYONE("EVERYONE"),
    ONLY_ME("ONLY_ME"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    VisibilityType(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return rawValue;
    }

    /**
     * Linear, case-sensitive scan; null or an unmatched string such as "everyone" returns
     * $UNKNOWN.
     */
    public static VisibilityType fromRawValue(String rawValue) {
        for (VisibilityType value : VisibilityType.values()) {
            if (value.rawValue.equals(rawValue)) {
                return value;
            }
        }

        return VisibilityType.$UNKNOWN;
    }
}
