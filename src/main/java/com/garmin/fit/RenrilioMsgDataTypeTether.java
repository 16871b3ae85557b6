/*
 * Codes TETHER_OUT as 0 and TETHER_IN as 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeTether {

    TETHER_OUT((short)0),
    TETHER_IN((short)1),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeTether(short value) {
         this.value = value;
    }
}
