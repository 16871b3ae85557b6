/*
 * Eight measurement kinds hold codes 0 to 7 in value. The six blood kinds take 0 to 5, with whole
 * before plasma at each site, and INVALID is 255.
 */
package com.garmin.fit;

public enum GlucoseMeasurementType {
    BLOOD_CAPILLARY_WHOLE((short) 0),
    BLOOD_CAPILLARY_PLASMA((short) 1),
    BLOOD_VENOUS_WHOLE((short) 2),
    BLOOD_VENOUS_PLASMA((short) 3),
    BLOOD_ARTERIAL_WHOLE((short) 4),
    BLOOD_ARTERIAL_PLASMA((short) 5),
    INTERSTITIAL_FLUID((short) 6),
    CONTROL_SOLUTION((short) 7),
    INVALID((short) 255);

    protected short value;

    private GlucoseMeasurementType(short value) {
        this.value = value;
    }

}
