/*
 * Names four device connection analytics events; each constant keeps its event-type string in the
 * public, non-final field omtEventTypeValue.
 */
package com.garmin.android.lib.garminmobileanalytics;

public enum AnalyticEventType {
    GARMIN_DEVICE_SYNC("ConnectMobileDeviceSync"),
    GARMIN_DEVICE_HANDSHAKE("ConnectMobileHandshake"),
    GARMIN_DEVICE_PAIRING("ConnectMobileDevicePair"),
    GARMIN_DEVICE_DISCONNECT("ConnectMobileDeviceDisconnect");

    private AnalyticEventType(String omtEventTypeValue) {
        this.omtEventTypeValue = omtEventTypeValue;
    }

    public String omtEventTypeValue;
}
