/*
 * Codes OFF, TIME_AND_DATE_ONLY and ENTIRE_WATCH_FACE as 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum SpokenWatchFaceMode {

    OFF((short)0),
    TIME_AND_DATE_ONLY((short)1),
    ENTIRE_WATCH_FACE((short)2),
    INVALID((short)255);

    protected short value;

    private SpokenWatchFaceMode(short value) {
         this.value = value;
    }
}
