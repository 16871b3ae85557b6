package com.garmin.fit;

public enum AirQualityType {
    GOOD((short) (0)),
    MODERATE((short) (1)),
    UNHEALTHY_SENSITIVE((short) (2)),
    UNHEALTHY((short) (3)),
    VERY_UNHEALTHY((short) (4)),
    HAZARDOUS((short) (5)),
    INVALID((short) (255));

    protected short value;
    private AirQualityType(short value) {
        this.value = value;
    }
    // Returns the constant with the given raw value, or INVALID if none matches.
    public static AirQualityType a(Short value) {
        for (AirQualityType type : AirQualityType.values()) {
            // The Short is unboxed for this comparison, so a null argument throws
            // NullPointerException rather than yielding INVALID.
            if (value == type.value)
                return type;
        }

        return INVALID;
    }
}
