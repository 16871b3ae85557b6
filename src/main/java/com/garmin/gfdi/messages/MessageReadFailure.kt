package com.garmin.gfdi.messages

/** Errors that can occur when reading messages. */
internal enum class MessageReadFailure {
    /** COBS packet could not be decoded. */
    COBS_DECODE_ERROR,

    /** Message's CRC was not correct. */
    CRC_ERROR,

    /** Invalid message length. */
    INVALID_LENGTH,

    /** Failed to decrypt the packet. */
    DECRYPTION_ERROR
}
