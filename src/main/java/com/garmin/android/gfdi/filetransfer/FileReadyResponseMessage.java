/*
 * Acknowledges a file ready message with a 9-byte response frame that adds no fields of its own to
 * ResponseBase, only its length and the FileReadyMessage id it answers.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.ResponseBase;

public class FileReadyResponseMessage extends ResponseBase {
    public static final int sMESSAGE_LENGTH = 9;

    public FileReadyResponseMessage() {
        super(sMESSAGE_LENGTH);
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(FileReadyMessage.MESSAGE_ID);
    }

    public String toString() {
        return String.format("[file ready response] msg id: %1$d, length: %2$d, request message id: %3$d, message status: 0x%4$02x, crc: 0x%5$04x", getMessageId(),
                getMessageLength(), getRequestMessageId(), getMessageStatus(), getCrc());
    }
}
