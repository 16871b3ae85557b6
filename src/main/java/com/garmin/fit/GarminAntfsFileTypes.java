/*
 * Lists file type codes 1 through 8, then FIT at 128 and INVALID at 255; each constant stores its
 * code in value.
 */
package com.garmin.fit;

public enum GarminAntfsFileTypes {
    FIRMWARE((short) 1),
    BMP((short) 2),
    JPG((short) 3),
    DSI_CONFIG((short) 4),
    MEMORY_DUMP((short) 5),
    IMAGE_CUBE((short) 6),
    LOG((short) 7),
    XML((short) 8),
    FIT((short) 128),
    INVALID((short) 255);

    protected short value;

    private GarminAntfsFileTypes(short value) {
        this.value = value;
    }

}
