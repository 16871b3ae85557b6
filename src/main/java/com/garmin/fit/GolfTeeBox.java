/*
 * Four tee boxes take codes 0 to 3, and INVALID takes 255.
 */
package com.garmin.fit;

public enum GolfTeeBox {
    MEN((short) 0),
    WOMEN((short) 1),
    YOUTH((short) 2),
    SENIOR((short) 3),
    INVALID((short) 255);

    protected short value;

    private GolfTeeBox(short value) {
        this.value = value;
    }

}
