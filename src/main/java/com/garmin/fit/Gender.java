/*
 * Two gender codes, 0 and 1, plus INVALID at 255.
 */
package com.garmin.fit;

public enum Gender {
    FEMALE((short) 0),
    MALE((short) 1),
    INVALID((short) 255);

    protected short value;

    private Gender(short value) {
        this.value = value;
    }

}
