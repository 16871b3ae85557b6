/*
 * Grades get rising codes, from 7 kyu at 0 and 1 dan at 7 up to 5 dan at 11, with INVALID at 255.
 */
package com.garmin.fit;

public enum DankyuGradingScale {

    _7_KYUU((short) 0),
    _6_KYUU((short) 1),
    _5_KYUU((short) 2),
    _4_KYUU((short) 3),
    _3_KYUU((short) 4),
    _2_KYUU((short) 5),
    _1_KYUU((short) 6),
    _1_DAN((short) 7),
    _2_DAN((short) 8),
    _3_DAN((short) 9),
    _4_DAN((short) 10),
    _5_DAN((short) 11),
    INVALID((short) 255);

    protected short value;

    DankyuGradingScale(final short value) {
        this.value = value;
    }

}
