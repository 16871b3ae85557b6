package com.garmin.android.gfdi.weather;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * A request for coordinates for weather information.
 *
 */
public class WeatherRequestMessage extends MessageBase {

    public static final int MESSAGE_ID = 0x1396;

    /**
     * Byte layout: format at 4, latitude 5–8, longitude 9–12 and hours of forecast at 13. The
     * payload ends at 14, and the 2-byte CRC brings the length to 16.
     */
    public static final int FORMAT_OFFSET = 4;
    public static final int LATITUDE_OFFSET = FORMAT_OFFSET + 1;
    public static final int LONGITUDE_OFFSET = LATITUDE_OFFSET + 4;
    public static final int HOURS_OF_FORECAST_OFFSET = LONGITUDE_OFFSET + 4;
    public static final int PAYLOAD_END = HOURS_OF_FORECAST_OFFSET + 1;
    public static final int MESSAGE_LENGTH = PAYLOAD_END + 2; // payload plus 2 bytes CRC

    /**
     * The default constructor writes this value to both coordinates when no position is set.
     */
    public static final long INVALID_LAT_LONG = 0x7FFFFFFF;

    public static final byte CURRENT_CONDITIONS_FORECAST = 0;

    /**
     * This is a non-static inner class used only to hold the format byte constants.
     */
    public class Format {
        public static final byte FIT_PROTOCOL = 0x00;

        public static final byte GOOGLE_PROTOCOL_BUFFER = 0x01;
    }

    public WeatherRequestMessage(MessageBase baseMessage) {
        super(baseMessage);
    }

    public WeatherRequestMessage() {
        super(MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setFormat(Format.FIT_PROTOCOL);
        setLatitude(INVALID_LAT_LONG);
        setLongitude(INVALID_LAT_LONG);
        // Zero hours makes WeatherManager answer with a single data message for current
        // conditions.
        setHoursOfForecast((byte) 0);   // no forecast needed
    }

    /**
     * @return The message format.
     */
    public byte getFormat() {
        return frame[FORMAT_OFFSET];
    }

    /**
     * @return The hours of forecast.
     */
    public byte getHoursOfForecast() {
        // Returned as a signed byte, with no mask applied.
        return frame[HOURS_OF_FORECAST_OFFSET];
    }

    /**
     * @return The device's latitude.
     */
    public long getLatitude() {
        return getFourByteValue(LATITUDE_OFFSET);
    }

    /**
     * @return The device's longitude.
     */
    public long getLongitude() {
        return getFourByteValue(LONGITUDE_OFFSET);
    }

    /**
     * Sets the message format.
     * @param format The message format.
     */
    public void setFormat(byte format) {
        frame[FORMAT_OFFSET] = format;
    }

    /**
     * Sets the hours of forecast.
     * @param hoursOfForecast The hours of forecast.
     */
    public void setHoursOfForecast(byte hoursOfForecast) {
        frame[HOURS_OF_FORECAST_OFFSET] = hoursOfForecast;
    }

    /**
     * Sets the latitude.
     * @param latitude The latitude.
     */
    public void setLatitude(long latitude) {
        setFourByteValue(LATITUDE_OFFSET, latitude);
    }

    /**
     * Sets the longitude.
     * @param longitude The longitude.
     */
    public void setLongitude(long longitude) {
        setFourByteValue(LONGITUDE_OFFSET, longitude);
    }

    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[weather request] msg id: %1$d, length: %2$d, format: %3$d, lat: %4$d, lon: %5$d, hours: %6$d. crc: %7$d",
                getMessageId(),
                getMessageLength(),
                getFormat(),
                getLatitude(),
                getLongitude(),
                getHoursOfForecast(),
                getCrc()
        );
    }
}
