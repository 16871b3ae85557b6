package com.garmin.android.gfdi.time;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * This class represents a GFDI current time request message, which carries
 * a four byte reference identifier.
 */
public class CurrentTimeRequestMessage extends MessageBase {

    public static final int MESSAGE_ID = 0x13BC;
    public static final int REFERENCE_ID_LENGTH = 4;
    /**
     * The reference id is the four bytes starting at byte 4.
     */
    public static final int REFERENCE_ID_OFFSET = 4;

    /**
     * Constructor
     * @param message  Buffer containing raw message bytes.
     */
    public CurrentTimeRequestMessage(MessageBase message) {
        super(message);
    }

    /**
     * Get the referenceID field.
     *
     * @return Value field.
     */
    public long getReferenceId() {
        // The response echoes this value so the device can match it to its request.
        return getFourByteValue(REFERENCE_ID_OFFSET);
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
                "[current time request msg id: %1$d, length: %2$d, referenceID: 0x%3$04x, crc: 0x%4$04x",
                getMessageId(),
                getMessageLength(),
                getReferenceId(),
                getCrc());
    }
}
