/*
 * Holds the reply to a directory filter request: one result byte at offset 7, which ends the
 * payload at 8, with two CRC bytes giving a 10-byte message.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

public class DirectoryFileFilterResponseMessage extends ResponseBase {

    public class ResponseType {

        /**
         * Zero means the filter was applied, and one means it failed.
         */
        public static final byte DIRECTORY_FILTER_APPLIED = 0;

        public static final byte FAILED_TO_APPLY_DIRECTORY_FILTER = 1;
    }

    public static final int sMESSAGE_LENGTH = 10;

    public static final int sPAYLOAD_END = 8;

    public static final byte sRESPONSE_OFFSET = 7;

    public DirectoryFileFilterResponseMessage(byte response) {
        super(sMESSAGE_LENGTH);
        // Fixes the length and the request id being answered before storing the result code.
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(DirectoryFileFilterRequestMessage.MESSAGE_ID);
        setResponse(response);
    }

    public DirectoryFileFilterResponseMessage(MessageBase message) {
        super(message);
    }

    public byte getResponse() {
        return frame[sRESPONSE_OFFSET];
    }

    public void setResponse(byte value) {
        frame[sRESPONSE_OFFSET] = value;
    }

    @Override
    public String toString() {
        return String.format("[directory file filter response] msg id: %1$d, length: %2$d, " +
                        "request msg id: %3$d, response: 0x%4$02x, crc: 0x%5$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(), getResponse(), getCrc());
    }
}
