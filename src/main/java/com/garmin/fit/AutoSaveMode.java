/*
 * Pairs each auto-save schedule with a short code from 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum AutoSaveMode {
    AUTO((short)0),
    DAILY((short)1),
    WEEKLY((short)2),
    NEVER((short)3),
    INVALID((short)255);

    protected short value;

    private AutoSaveMode(short value) {
        this.value = value;
    }
}
