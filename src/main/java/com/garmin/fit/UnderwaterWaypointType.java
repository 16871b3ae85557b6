/*
 * Assigns short codes 0 to 2 to three waypoint origins and 255 to INVALID.
 */
package com.garmin.fit;

/**
 * Underwater waypoint type.
 */
public enum UnderwaterWaypointType {
    USER_MARKED((short) 0),
    SHARED_LOCATION((short) 1),
    RECEIVED_LOCATION((short) 2),
    INVALID((short) 255);
    protected short value;

    private UnderwaterWaypointType(short value) {
        this.value = value;
    }
}
