/*
 * Reports a failed COBS decode as a checked exception that holds a numeric code from 1 to 4, and
 * builds its message text from that code.
 */
package com.garmin.io.cobs;

public class CobsDecodeException extends Exception {
    public final int errorCode;

    public CobsDecodeException(int errorCode) {
        super("Cobs decode failed: " + codeToMessage(errorCode));
        this.errorCode = errorCode;
    }

    /** The failure's code is its position in CobsDecodeFailure, counted from 1. */
    public CobsDecodeException(CobsDecodeFailure failure) {
        // Ordinal 2 gives code 3, whose text is UNEXPECTED_END_OF_FRAME.
        this(failure.ordinal() + 1);
    }

    private static String codeToMessage(int code) {
        switch (code) {
            case 1:
                return "DECODE_BUFFER_OVERRUN";
            case 2:
                return "ENCODE_BUFFER_OVERRUN";
            case 3:
                return "UNEXPECTED_END_OF_FRAME";
            case 4:
                return "UNKNOWN_STATE";
            default:
                // A code outside 1 to 4 throws a NullPointerException here instead.
                throw null;
        }
    }
}
