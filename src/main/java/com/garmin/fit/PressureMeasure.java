/*
 * Pressure units PSI, KPA and BAR coded 0 to 2; INVALID is 0xFF.
 */
package com.garmin.fit;

public enum PressureMeasure {

    PSI((short)0),
    KPA((short)1),
    BAR((short)2),
    INVALID((short)(0xFF));

    protected short value;
    private PressureMeasure(short value) {
        this.value = value;
    }

}
