/*
 * Maps notification timeout lengths, from SHORT up to INFINITE, to ascending short codes 0 to 4,
 * and INVALID to 255.
 */
package com.garmin.fit;

public enum SmartNotificationTimeout {
    SHORT((short)0),
    MEDIUM((short)1),
    LONG((short)2),
    VERY_LONG((short)3),
    INFINITE((short)4),
    INVALID((short)255);

    protected short value;
    private SmartNotificationTimeout(short value) {
        this.value = value;
    }
}
