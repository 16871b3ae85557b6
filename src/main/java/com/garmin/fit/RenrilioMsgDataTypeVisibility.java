/*
 * Codes ZERO through GOOD as 0 to 3, which the constructor stores in value; INVALID is 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeVisibility {

    ZERO((short)0),
    POOR((short)1),
    MODERATE((short)2),
    GOOD((short)3),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeVisibility(short value) {
         this.value = value;
    }
}
