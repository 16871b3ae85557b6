package com.garmin.android.gfdi.gncs.notificationsource;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * This message can be used to forward ANCS data to a clients using the GNCS Proxy service.
 *
 */

public class GncsNotificationSourceMessage extends MessageBase {
    /**
     * Message 5033 carries an ANCS payload from offset 4. The 6 fixed bytes cover the 4 bytes
     * before the payload and a 2-byte CRC at the end.
     */
    public static final int MESSAGE_ID = 5033;

    /**
     * The ANCS payload starts at this offset in the message.
     */
    public static final int ANCS_PAYLOAD_OFFSET = 4;

    /**
     * The length of all the fixed-length fields (header and CRC).
     */
    public static final int FIXED_MESSAGE_LENGTH = 6;

    /**
     * The end offset of all the fixed-length fields. This is basically,
     * FIXED_MESSAGE_LENGTH - 2.
     */
    public static final int FIXED_PAYLOAD_END = ANCS_PAYLOAD_OFFSET;

    public GncsNotificationSourceMessage(MessageBase message) {
        super(message);
    }

    /**
     * The frame must have room for ANCS_PAYLOAD_OFFSET plus the payload bytes, or the copy in
     * setAncsPayload throws.
     */
    public GncsNotificationSourceMessage(byte[] ancsPayload, int payloadLength) {
        super(payloadLength);

        setMessageId(MESSAGE_ID);
        setAncsPayload(ancsPayload);

        // A null payload counts as empty, giving a message length of just the 6 fixed bytes.
        int ancsPayloadLength = ancsPayload != null ? ancsPayload.length : 0;
        setMessageLength(FIXED_MESSAGE_LENGTH + ancsPayloadLength);
    }

    private void setAncsPayload(byte[] ancsPayload) {
        int payloadLength = ancsPayload != null ? ancsPayload.length : 0;

        if (payloadLength > 0) {
            System.arraycopy(ancsPayload, 0, frame, ANCS_PAYLOAD_OFFSET, payloadLength);
        }
    }

    public byte[] getAncsPayload() {
        // The payload length is the message length minus 6, capped by what the frame holds past
        // offset 4 and floored at zero. For example, a message length of 26 in a 30-byte frame
        // yields min(20, 26) = 20 bytes.
        int ancsPayloadLength = Math.max(0, Math.min(getMessageLength() - FIXED_MESSAGE_LENGTH,
                frame.length - ANCS_PAYLOAD_OFFSET));
        byte[] ancsPayload = new byte[ancsPayloadLength];

        System.arraycopy(frame, ANCS_PAYLOAD_OFFSET, ancsPayload, 0, ancsPayloadLength);

        return ancsPayload;
    }

    @Override
    public String toString() {
        String ancsPayloadStr = DumpByteUtil.arrayToHexString(getAncsPayload());
        return String.format(Locale.getDefault(),
                "[gncs notification source] msg id: %1$d, length: %2$d, ancs payload: %3$s, crc: 0x%4$04x",
                getMessageId(),
                getMessageLength(),
                ancsPayloadStr,
                getCrc());
    }
}
