/*
 * Names each apnea discipline with a short code (0 to 10, INVALID 255); a maps a code to its
 * constant and b returns a constant's code.
 */
package com.garmin.fit;

public enum ApneaDiscipline {
    CONSTANT_WEIGHT_WITH_FINS((short)0),
    CONSTANT_WEIGHT_WITH_BIFINS((short)1),
    CONSTANT_WEIGHT_WITHOUT_FINS((short)2),
    DYNAMIC_WITH_FINS((short)3),
    DYNAMIC_WITH_BIFINS((short)4),
    DYNAMIC_WITHOUT_FINS((short)5),
    FREE_IMMERSION((short)6),
    NO_LIMIT((short)7),
    SPEED_ENDURANCE_APNEA((short)8),
    STATIC_APNEA((short)9),
    VARIABLE_WEIGHT((short)10),
    INVALID((short)255);

    protected short value;

    private ApneaDiscipline(short value) {
        this.value = value;
    }

    /**
     * Scans values() in order and unboxes value for the comparison, so a null argument throws
     * NullPointerException; 9 returns STATIC_APNEA, while a code with no match, such as 11, falls
     * through to INVALID.
     */
    public static ApneaDiscipline a(Short value) {
        for (ApneaDiscipline type : ApneaDiscipline.values()) {
            if (value == type.b())
                return type;
        }

        return ApneaDiscipline.INVALID;
    }

    public final short b() {
        return value;
    }
}
