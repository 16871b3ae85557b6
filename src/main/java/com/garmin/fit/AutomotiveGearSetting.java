/*
 * Letter positions P to L take codes 0 to 4 and numbered gears _1 to _6 take 5 to 10, so gear n is
 * n + 4; INVALID is 255.
 */
package com.garmin.fit;

public enum AutomotiveGearSetting {
    P((short)0),
    R((short)1),
    N((short)2),
    D((short)3),
    L((short)4),
    _1((short)5),
    _2((short)6),
    _3((short)7),
    _4((short)8),
    _5((short)9),
    _6((short)10),
    INVALID((short)255);

    protected short value;

    private AutomotiveGearSetting(short value) {
        this.value = value;
    }
}
