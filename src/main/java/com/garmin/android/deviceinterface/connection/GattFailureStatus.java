/*
 * Names GATT status outcomes, each constant holding its integer code in the public failureCode
 * field.
 */
package com.garmin.android.deviceinterface.connection;

/**
 * GATT failure status:
 */
@Deprecated
public enum GattFailureStatus {
    GCM_NOT_RECOGNIZED_GATT_FAILURE(-2), // an error not covered by the other values
    GATT_SUCCESS(0),
    GATT_READ_NOT_PERMITTED(2),
    GATT_WRITE_NOT_PERMITTED(3),
    GATT_INSUFFICIENT_AUTHENTICATION(5),
    GATT_REQUEST_NOT_SUPPORTED(6),
    GATT_INVALID_OFFSET(7),
    GATT_CONNECTION_TIMEOUT(8),
    GATT_INVALID_ATTRIBUTE_LENGTH(13),
    GATT_INSUFFICIENT_ENCRYPTION(15),
    /**
     * Codes are not consecutive, so the ordinal cannot stand in for failureCode; GATT_FAILURE at
     * 257 is the largest value.
     */
    GATT_CONNECTION_CONGESTED(143),
    GATT_FAILURE(257);

    private GattFailureStatus(int failureCode) {
        this.failureCode = failureCode;
    }

    public final int failureCode;
}
