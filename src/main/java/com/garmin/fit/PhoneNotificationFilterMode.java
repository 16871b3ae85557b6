/*
 * Lists notification filter modes by code 0 to 7, each a mix of calls, texts and apps; INVALID is
 * 0xFF.
 */
package com.garmin.fit;

public enum PhoneNotificationFilterMode {

    SHOW_NONE((short)0),
    SHOW_CALLS_ONLY((short)1),
    /**
     * SHOW_ALL is 2, between single-source modes, so code order does not track how much is shown.
     */
    SHOW_ALL((short)2),
    SHOW_CALLS_AND_TEXTS((short)3),
    SHOW_TEXTS_ONLY((short)4),
    SHOW_APPS_ONLY((short)5),
    SHOW_CALLS_AND_APPS((short)6),
    SHOW_TEXTS_AND_APPS((short)7),
    INVALID((short)(0xFF));

    protected short value;
    private PhoneNotificationFilterMode(short value) {
        this.value = value;
    }

}
