/*
 * Codes GOING_TO, REACHED, LEFT and ABORTED as 0 to 3, and INVALID as 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeTarget {

    GOING_TO((short)0),
    REACHED((short)1),
    LEFT((short)2),
    ABORTED((short)3),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeTarget(short value) {
         this.value = value;
    }
}
