/*
 * Three influencer kinds use codes 0 to 2; INVALID carries 255 in value.
 */
package com.garmin.fit;

public enum GlucoseInfluencerType {
    CALORIES((short) 0),
    MEDICATION((short) 1),
    HEALTH((short) 2),
    INVALID((short) 255);

    protected short value;

    private GlucoseInfluencerType(short value) {
        this.value = value;
    }

}
