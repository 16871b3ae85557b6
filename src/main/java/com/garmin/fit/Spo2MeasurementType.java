/*
 * Codes OFF_WRIST through PERIODIC as 0 to 3 in declaration order; INVALID is 255.
 */
package com.garmin.fit;

public enum Spo2MeasurementType {

    OFF_WRIST((short)0),
    SPOT_CHECK((short)1),
    CONTINUOUS_CHECK((short)2),
    PERIODIC((short)3),
    INVALID((short)255);

    protected short value;

    private Spo2MeasurementType(short value) {
         this.value = value;
    }
}
