/*
 * Names the firmware file subtypes with short codes 0 to 2, kept in value, and gives INVALID the
 * code 255.
 */
package com.garmin.fit;

public enum GarminAntfsFileSubtypeFirmware {
    APPLICATION((short) 0),
    BOOTLOADER((short) 1),
    SOFT_DEVICE((short) 2),
    INVALID((short) 255);

    protected short value;

    private GarminAntfsFileSubtypeFirmware(short value) {
        this.value = value;
    }

}
