/*
 * Codes WATCH_DEPTH as 0 and WATCH_DISTANCE as 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeWarning {

    WATCH_DEPTH((short)0),
    WATCH_DISTANCE((short)1),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeWarning(short value) {
         this.value = value;
    }
}
