/*
 * Maps each pace band split segmentation choice to a short code from 0 to 3, with INVALID held at
 * 0xFF.
 */
package com.garmin.fit;

public enum PaceBandSplitSegmentation {

    COURSE_PACE_ELEVATION_DISTANCE((short)0),
    COURSE_PACE_USER_DISTANCE((short)1),
    USER_PACE_USER_DISTANCE((short)2),
    PACE_STRATEGY_AND_TOTAL_TIME_PACE_USER_DISTANCE((short)3),
    INVALID((short)(0xFF));

    /**
     * Set once, by the constructor.
     */
    protected short value;
    private PaceBandSplitSegmentation(short value) {
        this.value = value;
    }

}
