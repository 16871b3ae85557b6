/*
 * Failure reasons a COBS decoder attaches to the exceptions it throws.
 */
package com.garmin.io.cobs;

public enum CobsDecodeFailure {
    DECODE_BUFFER_OVERRUN,
    ENCODE_BUFFER_OVERRUN,
    UNEXPECTED_END_OF_FRAME,
    UNKNOWN_STATE
}
