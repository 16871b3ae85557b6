/*
 * Declares calls for sending GPS ephemeris data, either as EPO data or as raw bytes, and for
 * signalling query timeouts or empty EPO data.
 */
package com.garmin.device.datatypes.capabilities;

public interface GpsEphemerisCapability {
    void sendGpsEphemerisEpoData(long requestId, String companionApplication, String className);

    void sendGpsEphemerisEpoDataQueryTimeout();

    void sendGpsEphemerisData(byte[] data);

    void sendGpsEphemerisDataQueryTimeout();

    void sendEmptyGpsEphemerisEpoData();
}
