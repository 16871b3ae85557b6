package com.garmin.android.gfdi.framework;

/**
 * Definitions for possible read status that can occur when reading a GFDI packet
 */
public enum MessageReadStatus {
    /**
     * Each error value names the check in MessageReader that failed. An equal packet counter
     * passes; only a smaller one fails.
     */
    SUCCESS,
    /**
     * Cobs DecodeException error
     */
    COBS_DECODE_ERROR,
    /**
     * The packet does not contain enough data
     */
    LENGTH_ERROR,
    /**
     * The packet fails CRC check
     */
    CRC_ERROR,
    /**
     * Packet ID is invalid. A valid ID must not be smaller than the previous one.
     */
    INVALID_PACKET_ID,
    /**
     * Device Initialization Vector is invalid
     */
    INVALID_DEVICE_INITIALIZATION_VECTOR
}
