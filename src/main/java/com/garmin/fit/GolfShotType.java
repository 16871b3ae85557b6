/*
 * Six shot kinds, tee shot through putt, hold codes 0 to 5; INVALID holds 255.
 */
package com.garmin.fit;

public enum GolfShotType {
    TEE_SHOT((short) 0),
    APPROACH_SHOT((short) 1),
    RECOVERY_SHOT((short) 2),
    CHIP_SHOT((short) 3),
    LAY_UP((short) 4),
    PUTT((short) 5),
    INVALID((short) 255);

    protected short value;

    private GolfShotType(short value) {
        this.value = value;
    }

}
