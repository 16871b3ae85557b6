/*
 * Names transfer outcomes: success, acknowledged success, and sequence, CRC, connection, memory or
 * encryption-key failures.
 */
package com.garmin.android.monkeybrains;

// return codes for communication
public enum MonkeybrainsMessageHandlerBase$ReturnCode {
    SUCCESS,
    SUCCESS_ACK,
    INVALID_SEQUENCE,
    CRC_MISMATCH,
    TRANSFER_NOT_STARTED,
    INVALID_CONNECTION_ID,
    OUT_OF_MEMORY,
    MISSING_ENCRYPTION_KEY
}
