/*
 * Pairs each BLE type with the string in its public jsonValue field; GARMIN and ANDROID are
 * deprecated.
 */
package com.garmin.android.lib.garminmobileanalytics;

public enum BleType {
    @Deprecated
    GARMIN("Garmin"),
    @Deprecated
    ANDROID("Android"),
    AUTH("GCM_AUTH"),
    BONDING("ANDROID_BONDING"),
    NONE("");

    BleType(String jsonValue) {
        this.jsonValue = jsonValue;
    }
    public String jsonValue;
}
