/*
 * Pairs two file purposes with codes 0 and 1; INVALID holds 255.
 */
package com.garmin.fit;

public enum GarminFilePurpose {
    WIFI_CONFIG((short) 0),
    MTK_EPO((short) 1),
    INVALID((short) 255);

    protected short value;

    private GarminFilePurpose(short value) {
        this.value = value;
    }

}
