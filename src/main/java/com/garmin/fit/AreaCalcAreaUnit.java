/*
 * Pairs each area unit with a short code from 0 to 15, and INVALID is 255. RAI_NGAN_WA2 (11) comes
 * right after its three separate units RAI, NGAN and WA2 (8 to 10).
 */
package com.garmin.fit;

public enum AreaCalcAreaUnit {
    SQUARE_FEET((short)0),
    MU((short)1),
    SQUARE_METERS((short)2),
    ACRES((short)3),
    SQUARE_MILES((short)4),
    SQUARE_KILOMETERS((short)5),
    HECTARES((short)6),
    LG((short)7),
    RAI((short)8),
    NGAN((short)9),
    WA2((short)10),
    RAI_NGAN_WA2((short)11),
    BIGHA((short)12),
    KANAL((short)13),
    MARLA((short)14),
    KEELA((short)15),
    INVALID((short)255);

    protected short value;

    private AreaCalcAreaUnit(short value) {
        this.value = value;
    }
}
