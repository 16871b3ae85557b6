/*
 * Gives each current level a short code: NONE through STRONG take 0 to 3, and INVALID takes 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeCurrent {

    NONE((short)0),
    LIGHT((short)1),
    MODERATE((short)2),
    STRONG((short)3),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeCurrent(short value) {
         this.value = value;
    }
}
