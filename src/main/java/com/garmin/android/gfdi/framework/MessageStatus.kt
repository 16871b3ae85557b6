/*
 * Defines six integer status constants, ACK through LENGTH_ERROR, numbered 0x00 to 0x05.
 */
package com.garmin.android.gfdi.framework

object MessageStatus {
    const val ACK = 0x00
    const val NAK = 0x01
    const val UNKNOWN_OR_NOT_SUPPORTED = 0x02
    const val COBS_DECODER_ERROR = 0x03
    const val CRC_ERROR = 0x04
    const val LENGTH_ERROR = 0x05
}
