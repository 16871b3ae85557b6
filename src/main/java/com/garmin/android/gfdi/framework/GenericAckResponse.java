/*
 * Builds and reads a seven-byte acknowledgement frame whose only payload is a one-byte status,
 * placed right after the length and id fields of the base frame. The int constructor sizes the
 * frame, sets id 5000 and the length field, and then writes the status. The copy constructor
 * instead rebuilds the frame from another message's id and payload.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

import java.util.Locale;

public class GenericAckResponse extends MessageBase {

    public static final int MESSAGE_STATUS_OFFSET = PAYLOAD_OFFSET;
    public static final int MESSAGE_STATUS_LENGTH = 1;

    /**
     * 4 header bytes + 1 status byte + 2 CRC bytes = 7.
     */
    public static final int MESSAGE_LENGTH = MESSAGE_STATUS_OFFSET + MESSAGE_STATUS_LENGTH + CRC_LENGTH;


    public GenericAckResponse(int responseStatus) {
        super(MESSAGE_LENGTH);
        setMessageId(5000);
        setMessageLength(MESSAGE_LENGTH);

        setMessageStatus(responseStatus);
    }

    public GenericAckResponse(@NonNull MessageBase base) {
        super(base);
    }

    public int getMessageStatus() {
        // Masking gives an unsigned 0..255, so a stored 0xFF reads as 255, not -1.
        return frame[MESSAGE_STATUS_OFFSET] & 0xFF;
    }

    public void setMessageStatus(final int status) {
        // Only the low eight bits are kept, so 300 is stored and read back as 44.
        frame[MESSAGE_STATUS_OFFSET] = (byte) status;
    }

    @Override
    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[generic ack response] length: %1$d, id: %2$d, status: %3$d (%4$s), crc: 0x%5$04x",
                getMessageLength(),
                getMessageId(),
                getMessageStatus(),
                ResponseBase.messageStatusToString(getMessageStatus()),
                getCrc());
    }

}
