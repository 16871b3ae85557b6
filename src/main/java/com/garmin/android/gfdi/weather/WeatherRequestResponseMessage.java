package com.garmin.android.gfdi.weather;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * A weather response.
 *
 */
public class WeatherRequestResponseMessage extends ResponseBase {

    /**
     * These match the counts WeatherManager sends: 1 for current conditions, 2 when an hourly
     * forecast is included.
     */
    public static final byte CURRENT_CONDITIONS_TOTAL_DATA_MESSAGES = 1;
    public static final byte HOURLY_FORECAST_TOTAL_DATA_MESSAGES = 2;
    /**
     * This value fits in the two-byte timeout field.
     */
    public static final int DEFAULT_TIMEOUT = 300;

    /**
     * Bytes 0–6 belong to the ResponseBase fields. Request status sits at 7, total data messages
     * at 8 and a two-byte timeout at 9–10. The payload ends at 11, and with the CRC the message is
     * 13 bytes.
     */
    public static final int REQUEST_STATUS_OFFSET = 7;
    public static final int TOTAL_DATA_MESSAGES_OFFSET = REQUEST_STATUS_OFFSET + 1;
    public static final int TIMEOUT_OFFSET = TOTAL_DATA_MESSAGES_OFFSET + 1;
    public static final int PAYLOAD_END = TIMEOUT_OFFSET + Short.BYTES;
    public static final int MESSAGE_LENGTH = PAYLOAD_END + 2; // payload plus 2 bytes CRC

    public WeatherRequestResponseMessage(MessageBase baseMessage) {
        super(baseMessage);
    }

    public WeatherRequestResponseMessage() {
        super(MESSAGE_LENGTH);
        // The length field is set explicitly to the same 13 bytes.
        setMessageLength(MESSAGE_LENGTH);
        // This ties the response to the weather request message ID, so the device can match it to
        // its request.
        setRequestMessageId(WeatherRequestMessage.MESSAGE_ID);
    }

    /**
     * @return The request status.
     */
    public byte getRequestStatus() {
        return frame[REQUEST_STATUS_OFFSET];
    }

    /**
     * @return The request timeout.
     */
    public int getTimeout() {
        return getTwoByteValue(TIMEOUT_OFFSET);
    }

    /**
     * @return The total number of data messages expected.
     */
    public byte getTotalDataMessages() {
        return frame[TOTAL_DATA_MESSAGES_OFFSET];
    }

    /**
     * Sets the request status.
     * @param requestStatus The request status.
     */
    public void setRequestStatus(byte requestStatus) {
        frame[REQUEST_STATUS_OFFSET] = requestStatus;
    }

    /**
     * Sets the request timeout.
     * @param timeout The timeout.
     */
    public void setTimeout(int timeout) {
        setTwoByteValue(TIMEOUT_OFFSET, timeout);
    }

    /**
     * Sets the total number of data messages.
     * @param totalDataMessages The total expected data messages.
     */
    public void setTotalDataMessages(byte totalDataMessages) {
        frame[TOTAL_DATA_MESSAGES_OFFSET] = totalDataMessages;
    }

    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[weather request response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, request status: %5$d, total data msgs: %6$d, timeout: %7$d, crc: %8$d",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getRequestStatus(),
                getTotalDataMessages(),
                getTimeout(),
                getCrc()
        );
    }
}
