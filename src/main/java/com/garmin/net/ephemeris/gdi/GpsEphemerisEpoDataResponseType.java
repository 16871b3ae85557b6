/*
 * Maps the integer response codes received from the remote device to these constants through a
 * SparseArray filled once when the class loads.
 */
package com.garmin.net.ephemeris.gdi;

import android.util.SparseArray;

import androidx.annotation.NonNull;

public enum GpsEphemerisEpoDataResponseType {
    TRANSFER_SUCCESSFUL(0),
    RESEND_LAST_DATA_PACKET(1),
    ABORT_EPHEMERIS_REQUEST(2),
    ERROR_CRC_MISMATCH(3),
    ERROR_DATA_OFFSET_MISMATCH(4);

    private final int value;

    GpsEphemerisEpoDataResponseType(int value) {
        this.value = value;
    }

    private static final SparseArray<GpsEphemerisEpoDataResponseType> dictionary;

    static {
        GpsEphemerisEpoDataResponseType[] values = values();
        dictionary = new SparseArray<>(values.length);
        for (GpsEphemerisEpoDataResponseType value : values) {
            dictionary.put(value.value, value);
        }
    }

    @NonNull
    public static GpsEphemerisEpoDataResponseType fromValue(int value) {
        GpsEphemerisEpoDataResponseType ret = dictionary.get(value);
        // Any unknown code maps to ABORT_EPHEMERIS_REQUEST, so the sender treats it as an abort.
        // For example, 7, or a negative value from a sign-extended byte.
        return ret != null ? ret : ABORT_EPHEMERIS_REQUEST;
    }

}
