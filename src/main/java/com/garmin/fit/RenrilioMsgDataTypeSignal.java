/*
 * Codes YOUR_LOCATION as 0 and WATCH as 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeSignal {

    YOUR_LOCATION((short)0),
    WATCH((short)1),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeSignal(short value) {
         this.value = value;
    }
}
