/*
 * Builds or wraps the request for the peer's supported file types; it has no payload, so the
 * payload ends at offset 4 and the 6-byte frame holds only the leading fields and the two trailing
 * bytes that toString prints as crc.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class SupportedFileTypesRequestMessage extends MessageBase {

    public static final int MESSAGE_ID = 5031;
    public static final int FIXED_PAYLOAD_END = 4;
    public static final int FIXED_MESSAGE_LENGTH = 6;

    public SupportedFileTypesRequestMessage() {
        super(FIXED_MESSAGE_LENGTH);
        this.setMessageId(MESSAGE_ID);
        this.setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public SupportedFileTypesRequestMessage(final MessageBase base) {
        super(base);
    }

    @Override
    public String toString() {
        return String
                .format(Locale.ENGLISH,
                        "[supported file types request] msg id: %1$d, length: %2$d, crc: 0x%3$04x",
                        getMessageId(), getMessageLength(), getCrc());
    }
}
