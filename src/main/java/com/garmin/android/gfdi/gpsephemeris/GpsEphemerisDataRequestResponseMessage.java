/*
 * Builds or reads the companion's 13-byte reply to the ephemeris data request. One request status
 * byte at offset 7 packs two fields: a data-available flag in bit 7 and a response code in bits
 * 0–2, each written through its own mask so setting one leaves the other intact. Offset 8 holds
 * the number of data messages to follow and offsets 9–10 a two-byte timeout. The no-arg
 * constructor ties the reply to the request by recording the request's MESSAGE_ID.
 */
package com.garmin.android.gfdi.gpsephemeris;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * This message is sent from the companion app to the watch. It is part of the GPS Ephemeris data transfer sequence.
 *
 */

public class GpsEphemerisDataRequestResponseMessage extends ResponseBase {
    public static final int REQUEST_STATUS_OFFSET = 7;
    public static final int TOTAL_DATA_MESSAGES_OFFSET = 8;
    public static final int TIMEOUT_OFFSET = 9;

    public static final int MESSAGE_LENGTH = 13;
    /**
     * 11 is the 13-byte message minus the two-byte CRC.
     */
    public static final int PAYLOAD_END = MESSAGE_LENGTH - 2;

    /**
     * Default timeout
     */
    public static final int DEFAULT_TIMEOUT = 300;

    /**
     * Bit mask representing the data available flag
     */
    public interface DataAvailable {
        /**
         * GET_MASK isolates bit 7, and PUT_MASK keeps the other seven bits when bit 7 is
         * rewritten.
         */
        byte GET_MASK = (byte) 0x80;
        byte PUT_MASK = (byte) 0x7F;

        byte NO_GPS_EPHEMERIS_DATA_AVAILABLE = (byte) 0x00;
        byte GPS_EPHEMERIS_DATA_AVAILABLE = (byte) 0x80;
    }

    public interface Response {
        /**
         * GET_MASK keeps only bits 0–2, so codes 0 through 7 round-trip and larger values are
         * reduced to their low three bits.
         */
        byte GET_MASK = (byte) 0x07;
        /**
         * Clears only the low three bits, keeping the data-available bit and bits 3–6.
         */
        byte PUT_MASK = (byte) 0xF8;

        byte SUCCESSFUL = (byte) 0x00;
        byte GPS_EPHEMERIS_DATA_FORMAT_NOT_SUPPORTED_ERROR = (byte) 0x01;
        byte NOT_READY = (byte) 0x02;
        byte INVALID_PARAMETERS = (byte) 0x03;
        byte FAILED_REQUEST = (byte) 0x04;
    }

    public GpsEphemerisDataRequestResponseMessage() {
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(GpsEphemerisDataRequestMessage.MESSAGE_ID);
    }

    public GpsEphemerisDataRequestResponseMessage(MessageBase message) {
        super(message);
    }

    /**
     * Yields (byte) 0x80, which is -128 as a signed byte, when data is available and 0 otherwise,
     * so compare with the DataAvailable constants rather than with 1.
     */
    public byte getDataAvailable() {
        return (byte) (frame[REQUEST_STATUS_OFFSET] & DataAvailable.GET_MASK);
    }

    /**
     * With the byte holding INVALID_PARAMETERS (0x03), passing 0x80 gives (0x03 & 0x7F) | 0x80 =
     * 0x83, so the response code survives.
     */
    public void setDataAvailable(byte available) {
        frame[REQUEST_STATUS_OFFSET] = (byte) ((frame[REQUEST_STATUS_OFFSET] & DataAvailable.PUT_MASK) | (available
                & DataAvailable.GET_MASK));
    }

    public byte getResponse() {
        return (byte) (frame[REQUEST_STATUS_OFFSET] & Response.GET_MASK);
    }

    public void setResponse(byte response) {
        // With the byte at 0x80, passing NOT_READY gives (0x80 & 0xF8) | 0x02 = 0x82, so the
        // data-available bit survives.
        frame[REQUEST_STATUS_OFFSET] = (byte) ((frame[REQUEST_STATUS_OFFSET] & Response.PUT_MASK) | (response
                & Response.GET_MASK));
    }

    public byte getTotalDataMessages() {
        return frame[TOTAL_DATA_MESSAGES_OFFSET];
    }

    public void setTotalDataMessages(byte totalDataMessages) {
        frame[TOTAL_DATA_MESSAGES_OFFSET] = totalDataMessages;
    }

    public int getTimeout() {
        // The timeout occupies two bytes starting at offset 9.
        return getTwoByteValue(TIMEOUT_OFFSET);
    }

    public void setTimeout(int timeout) {
        setTwoByteValue(TIMEOUT_OFFSET, timeout);
    }

    @Override
    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[gps ephemeris request response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, response: %5$d, data available: %6$d, total data msgs: %7$d, timeout: %8$d, crc: %9$d",
                getMessageId(), getMessageLength(), getRequestMessageId(), messageStatusToString(getMessageStatus()),
                getResponse(), getDataAvailable(), getTotalDataMessages(), getTimeout(), getCrc());
    }
}
