/*
 * Codes FAILURE through CLIMB_COMPLETED as 0 to 3 in declaration order; INVALID is 255.
 */
package com.garmin.fit;

public enum SplitStatus {

    FAILURE((short)0),
    SUCCESS((short)1),
    CLIMB_ATTEMPTED((short)2),
    CLIMB_COMPLETED((short)3),
    INVALID((short)255);

    protected short value;

    private SplitStatus(short value) {
         this.value = value;
    }
}
