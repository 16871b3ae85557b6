package com.garmin.android.gfdi.time;

import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * This class represents a GFDI current time response message. It carries the
 * reference identifier of the request, the current time, the time zone offset
 * and the next daylight saving start and end times, each as four byte values.
 *
 * The length of this message is 29 bytes.
 */
public class CurrentTimeResponseMessage extends ResponseBase {

    // offsets in bytes, lengths in bytes
    public static final int REFERENCE_ID_LENGTH = 4;
    /**
     * Each field is four bytes, laid out back to back from byte 7: 7, 11, 15, 19, 23. PAYLOAD_END
     * is therefore 27.
     */
    public static final int REFERENCE_ID_OFFSET = 7;
    public static final int CURRENT_TIME_LENGTH = 4;
    public static final int CURRENT_TIME_OFFSET = 11;
    public static final int TIMEZONE_OFFSET_LENGTH = 4;
    public static final int TIMEZONE_OFFSET_OFFSET = 15;
    public static final int NEXT_DST_START_TIME_LENGTH = 4;
    public static final int NEXT_DST_START_TIME_OFFSET = 19;
    public static final int NEXT_DST_END_TIME_LENGTH = 4;
    public static final int NEXT_DST_END_TIME_OFFSET = 23;
    public static final int PAYLOAD_END = NEXT_DST_END_TIME_OFFSET + NEXT_DST_END_TIME_LENGTH;
    /**
     * The fixed length is two bytes more than PAYLOAD_END (27 + 2 = 29).
     */
    public static final int FIXED_MESSAGE_LENGTH = 29;

    public CurrentTimeResponseMessage(long referenceId, long currentTime,
                                      long timeZoneOffset, long nextDaylightStartTime,
                                      long nextDaylightEndTime) {
        super(FIXED_MESSAGE_LENGTH);
        // Marks this as the response to a current time request.
        setRequestMessageId(CurrentTimeRequestMessage.MESSAGE_ID);
        setFourByteValue(REFERENCE_ID_OFFSET, referenceId);
        setFourByteValue(CURRENT_TIME_OFFSET, currentTime);
        setFourByteValue(TIMEZONE_OFFSET_OFFSET, timeZoneOffset);
        setFourByteValue(NEXT_DST_START_TIME_OFFSET, nextDaylightStartTime);
        setFourByteValue(NEXT_DST_END_TIME_OFFSET, nextDaylightEndTime);
        // The length is set last, after all fields are written into the 29-byte buffer.
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    /**
     * Returns a String representation for this MessageBase.
     *
     * @return String representation for this MessageBase.
     */
    @Override
    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[current time response msg id: %1$d, length: %2$d, referenceID: 0x%3$04x, currentTime: %4$d, timeZoneOffset: %5$d, nextDstStart: %6$d, nextDstEnd: %7$dcrc: 0x%8$04x",
                getMessageId(),
                getMessageLength(),
                getFourByteValue(REFERENCE_ID_OFFSET),
                getFourByteValue(CURRENT_TIME_OFFSET),
                getFourByteValue(TIMEZONE_OFFSET_OFFSET),
                getFourByteValue(NEXT_DST_START_TIME_OFFSET),
                getFourByteValue(NEXT_DST_END_TIME_OFFSET),
                getCrc());
    }
}
