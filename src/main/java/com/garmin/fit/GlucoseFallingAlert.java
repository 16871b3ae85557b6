/*
 * Maps the falling alert settings to codes 0 to 15 with no gaps, and INVALID to 255; each code
 * lives in value.
 */
package com.garmin.fit;

public enum GlucoseFallingAlert {
    DISABLED_NOT_SET((short) 0),
    _2_MG_DL_MIN((short) 1),
    _3_MG_DL_MIN((short) 2),
    /**
     * Codes 3 to 14 belong to RESERVED1 through RESERVED12, so each RESERVEDn has code n plus 2.
     */
    RESERVED1((short) 3),
    RESERVED2((short) 4),
    RESERVED3((short) 5),
    RESERVED4((short) 6),
    RESERVED5((short) 7),
    RESERVED6((short) 8),
    RESERVED7((short) 9),
    RESERVED8((short) 10),
    RESERVED9((short) 11),
    RESERVED10((short) 12),
    RESERVED11((short) 13),
    RESERVED12((short) 14),
    NOT_CONFIGURABLE((short) 15),
    INVALID((short) 255);

    protected short value;

    private GlucoseFallingAlert(short value) {
        this.value = value;
    }

}
