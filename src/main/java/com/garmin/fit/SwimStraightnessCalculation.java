/*
 * Codes OFF, ON and MANUAL as 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum SwimStraightnessCalculation {

    OFF((short)0),
    ON((short)1),
    MANUAL((short)2),
    INVALID((short)255);

    protected short value;

    private SwimStraightnessCalculation(short value) {
         this.value = value;
    }
}
