/*
 * Eight generic layouts take codes 0 to 7, so each code is one less than the digit in its name;
 * INVALID is 255.
 */
package com.garmin.fit;

public enum GlanceModeLayout {
    GENERIC_1((short) 0),
    GENERIC_2((short) 1),
    GENERIC_3((short) 2),
    GENERIC_4((short) 3),
    GENERIC_5((short) 4),
    GENERIC_6((short) 5),
    GENERIC_7((short) 6),
    GENERIC_8((short) 7),
    INVALID((short) 255);

    protected short value;

    private GlanceModeLayout(short value) {
        this.value = value;
    }

}
