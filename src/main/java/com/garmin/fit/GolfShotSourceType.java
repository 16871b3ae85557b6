/*
 * Seven shot sources use codes 0 to 6, with the two putt variants last at 5 and 6; INVALID uses
 * 255.
 */
package com.garmin.fit;

public enum GolfShotSourceType {
    AUTO_SHOT((short) 0),
    BLE_CLUB_SENSOR((short) 1),
    DEVICE_MANUAL((short) 2),
    CLIENT((short) 3),
    NFC_CLUB_TAG((short) 4),
    AUTO_SHOT_PUTT((short) 5),
    DEVICE_MANUAL_PUTT((short) 6),
    INVALID((short) 255);

    protected short value;

    private GolfShotSourceType(short value) {
        this.value = value;
    }

}
