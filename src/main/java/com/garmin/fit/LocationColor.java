/*
 * Maps thirteen location colours to fixed short codes 0 through 12, ending with TRANSPARENT, plus
 * INVALID at 0xFF (255).
 */
package com.garmin.fit;

public enum LocationColor {
    RED((short) 0),
    ORANGE((short) 1),
    DARK_YELLOW((short) 2),
    YELLOW((short) 3),
    GREEN((short) 4),
    DARK_GREEN((short) 5),
    LT_BLUE((short) 6),
    BLUE((short) 7),
    MAGENTA((short) 8),
    PURPLE((short) 9),
    GRAY((short) 10),
    WHITE((short) 11),
    TRANSPARENT((short) 12),
    INVALID((short) 0xFF);

    protected short value;

    LocationColor(short value) {
        this.value = value;
    }
}
