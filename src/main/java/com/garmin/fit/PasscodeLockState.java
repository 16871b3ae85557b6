/*
 * Lock states paired with short codes 0 to 3; INVALID takes 0xFF, held as 255 in the short field.
 */
package com.garmin.fit;

public enum PasscodeLockState {

    UNLOCKED_WHR((short)0),
    LOCKED((short)1),
    UNLOCKED_NO_WHR((short)2),
    UNLOCKED_USB((short)3),
    INVALID((short)(0xFF));

    protected short value;
    private PasscodeLockState(short value) {
        this.value = value;
    }

}
