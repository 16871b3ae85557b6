/*
 * Codes fall in three bands: DISABLED is 0 and CUSTOM is 1, ZONEn is 100 + n (101 to 110), and
 * TARGETn is 200 + n (201 to 210). INVALID sits above them at 255. Ordinals therefore differ from
 * codes; for example, ZONE1 has ordinal 2 but value 101.
 */
package com.garmin.fit;

public enum AlertMode {
    DISABLED((short) (0)),
    CUSTOM((short) (1)),
    ZONE1((short) (101)),
    ZONE2((short) (102)),
    ZONE3((short) (103)),
    ZONE4((short) (104)),
    ZONE5((short) (105)),
    ZONE6((short) (106)),
    ZONE7((short) (107)),
    ZONE8((short) (108)),
    ZONE9((short) (109)),
    ZONE10((short) (110)),
    TARGET1((short) (201)),
    TARGET2((short) (202)),
    TARGET3((short) (203)),
    TARGET4((short) (204)),
    TARGET5((short) (205)),
    TARGET6((short) (206)),
    TARGET7((short) (207)),
    TARGET8((short) (208)),
    TARGET9((short) (209)),
    TARGET10((short) (210)),
    INVALID((short) (255));

    protected short value;
    private AlertMode(short value) {
        this.value = value;
    }
}
