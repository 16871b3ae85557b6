package com.garmin.fit;

public enum Bool {
    FALSE((short) 0),
    TRUE((short) 1),
    INVALID((short) 255);

    protected short value;

    private Bool(short value) {
        this.value = value;
    }

    // Returns the constant with the given raw value, or INVALID if none matches.
    public static Bool a(Short value) {
        for (Bool type : Bool.values()) {
            // The Short argument is unboxed for this comparison, so a null argument throws
            // NullPointerException instead of returning INVALID.
            if (value == type.value)
                return type;
        }
        return INVALID;
    }

}
