package com.garmin.fit;

/**
 * Marker interface.
 */

public interface MesgTag {
}
