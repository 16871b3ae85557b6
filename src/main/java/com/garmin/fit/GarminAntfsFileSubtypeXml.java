/*
 * Gives the single XML subtype the code 0; INVALID carries 255 in value.
 */
package com.garmin.fit;

public enum GarminAntfsFileSubtypeXml {
    DEVICE((short) 0),
    INVALID((short) 255);

    protected short value;

    private GarminAntfsFileSubtypeXml(short value) {
        this.value = value;
    }

}
