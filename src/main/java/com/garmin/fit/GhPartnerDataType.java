/*
 * Four partner data kinds use codes 0 to 3, each kept in value; INVALID uses 255.
 */
package com.garmin.fit;

public enum GhPartnerDataType {
    UHC_STEP_DATA((short) 0),
    BBI_DATA((short) 1),
    STUDY_DATA((short) 2),
    CALIBRATED_TEMP((short) 3),
    INVALID((short) 255);

    protected short value;

    private GhPartnerDataType(short value) {
        this.value = value;
    }

}
