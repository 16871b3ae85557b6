/*
 * Terrain profiles MOUNTAIN, GRAVEL and ROAD coded 0 to 2; INVALID carries 0xFF.
 */
package com.garmin.fit;

public enum PowerGuidanceTerrainProfile {

    MOUNTAIN((short)0),
    GRAVEL((short)1),
    ROAD((short)2),
    INVALID((short)(0xFF));

    protected short value;
    private PowerGuidanceTerrainProfile(short value) {
        this.value = value;
    }

}
