/*
 * Names six BLE service UUID kinds; constants hold no data beyond their ordinal.
 */
package com.garmin.android.deviceinterface.connection.ble;

public enum BleServiceSubscription$UUIDServiceType {
    FITNESS_LEGACY_SERVICE_UUID,
    FITNESS_SERVICE_UUID,
    CONNECT_IQ_LEGACY_SERVICE_UUID,
    CONNECT_IQ_SERVICE_UUID,
    REAL_TIME_SERVICE_UUID,
    NFC_SERVICE_UUID,
}
