/*
 * Codes RECEIVED as 0, SENT as 1 and INVALID as 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDirection {

    RECEIVED((short)0),
    SENT((short)1),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDirection(short value) {
         this.value = value;
    }
}
