package com.garmin.gfdi

/**
 * Each status carries its integer code, from 0 for ACK to 5 for LENGTH_ERROR.
 */
enum class ResponseStatus(private val raw: Int) {

    /** No error */
    ACK(0),

    /** Generic error */
    NAK(1),

    /** Unsupported or unknown request */
    UNKNOWN_OR_NOT_SUPPORTED(2),

    /** A COBS decoding error occurred */
    COBS_DECODER_ERROR(3),

    /** CRC is mismatched */
    CRC_ERROR(4),

    /** The raw COBS packet is too small or too big */
    LENGTH_ERROR(5);

    fun getRaw() = raw

    companion object

}
