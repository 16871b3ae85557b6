/*
 * Aero profiles RELAXED, STANDARD and OPTIMIZED coded 0 to 2; INVALID carries 0xFF.
 */
package com.garmin.fit;

public enum PowerGuidanceAeroProfile {

    RELAXED((short)0),
    STANDARD((short)1),
    OPTIMIZED((short)2),
    INVALID((short)(0xFF));

    protected short value;
    private PowerGuidanceAeroProfile(short value) {
        this.value = value;
    }

}
