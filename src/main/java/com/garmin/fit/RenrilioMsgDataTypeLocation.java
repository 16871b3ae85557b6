/*
 * Pairs each location constant with a short code kept in the protected value field. BOTTOM through
 * BUOY take 0 to 8 in declaration order, and INVALID takes 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeLocation {

    BOTTOM((short)0),
    SURFACE((short)1),
    TURN_POINT((short)2),
    ENTRY_POINT((short)3),
    EXIT_POINT((short)4),
    ANCHOR_LINE((short)5),
    BOW((short)6),
    STERN((short)7),
    BUOY((short)8),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeLocation(short value) {
         this.value = value;
    }
}
