package com.garmin.android.gfdi.event;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * Response to the sync request message.  It carries only the common response fields.  The
 * constructor sets the message length and the request message id.
 */
public class SyncRequestResponseMessage extends ResponseBase {
    /**
     * This response carries only the common response fields, so the payload ends at 7 and the
     * total length is 9.
     */
    public static final int MESSAGE_LENGTH = 9;
    public static final int PAYLOAD_END = 7;

    /**
     * Constructs a new response message.
     */
    public SyncRequestResponseMessage() {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        // The request message id ties this response to the P5037 sync request.
        setRequestMessageId(SyncRequestMessage.MESSAGE_ID);
    }

    /**
     * Deserialization constructor.
     *
     * @param message the request response message
     */
    public SyncRequestResponseMessage(MessageBase message) {
        super(message);
    }

    @Override
    public String toString() {
        final String s = "[sync request response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, crc: 0x%5$04x";
        return String.format(Locale.getDefault(), s, getMessageId(), getMessageLength(), getRequestMessageId(), messageStatusToString(getMessageStatus()), getCrc());
    }
}
