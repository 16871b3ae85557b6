/*
 * Privacy modes OFF, ACTION and GESTURE carry codes 0 to 2; INVALID carries 0xFF.
 */
package com.garmin.fit;

public enum PhoneNotificationPrivacyMode {

    OFF((short)0),
    ACTION((short)1),
    GESTURE((short)2),
    INVALID((short)(0xFF));

    protected short value;
    private PhoneNotificationPrivacyMode(short value) {
        this.value = value;
    }

}
