package com.garmin.net.weather.gdi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.util4.BytesReader

/**
 * Handles a weather request message. The device will initiate this request and
 * expect a response within the timeout period.
 */

@Parcelize
class WeatherRequestMessage(
    /**
     * Specifies the format to be used for the Weather Response Message.
     */
    @Suppress("unused")
    private val format: Byte,

    /**
     * The latitude of the requested location.
     */
    val latitude: Long,

    /**
     * The longitude of the requested location.
     */
    val longitude: Long,

    /**
     * The number of hours of forecast data requested.
     */
    val hoursOfForecast: Byte
) : Parcelable {
    /**
     * DATA_AVAILABLE is 1 shl 7 = 128 (0x80), so test it by masking a byte with it.
     */
    companion object {
        /**
         * Defines a GDI DEFAULT_TIMEOUT for this request.
         */
        const val DEFAULT_TIMEOUT = 300

        /**
         * Specifies the FIT protocol.
         */
        const val FORMAT_FIT_PROTOCOL = 0.toByte()

        /**
         * Specifies the Google Protocol Buffers format
         */
        const val FORMAT_GOOGLE_PROTOCOL_BUFFER = 1.toByte()

        /**
         * The response is only one message of data for the current conditions.
         */
        const val CURRENT_CONDITIONS_TOTAL_DATA_MESSAGES = 1.toByte()

        /**
         * The response is two messages of data — one for the current conditions and one for the
         * hourly forecast.
         */
        const val HOURLY_FORECAST_TOTAL_DATA_MESSAGES = 2.toByte()

        /**
         * Specifies the message id.
         */
        const val MESSAGE_ID = 5014 // 0x1396

        /**
         * The most significant bit of a byte, set when data is available.
         */
        const val DATA_AVAILABLE = 1 shl 7
    }

    /**
     * The payload must be at least 10 bytes, or payload[9] throws. Byte 0 is the format, latitude
     * is read at 1 and longitude at 5, so each coordinate gets four bytes, and byte 9 holds the
     * hours of forecast.
     */
    constructor(payload: ByteArray) : this(
        format = payload[0], // 0
        latitude = BytesReader.readLong(1, payload), // 1
        longitude = BytesReader.readLong(5, payload), // 5
        hoursOfForecast = payload[9] // 9
    )
}
