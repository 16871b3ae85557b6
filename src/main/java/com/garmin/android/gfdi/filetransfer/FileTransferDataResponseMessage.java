/*
 * Answers one file transfer data message with a 14-byte response frame holding a result code at
 * byte 7 and, at bytes 8 to 11, the next data offset. The no-argument constructor defaults to
 * TRANSFER_SUCCESSFUL with offset 0 and links the reply to FileTransferDataMessage.MESSAGE_ID; the
 * MessageBase constructor reads a received reply, and toString shows the code both as a number and
 * by name.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

public class FileTransferDataResponseMessage extends ResponseBase {
    public static final int sMESSAGE_LENGTH = 14;

    public static final int sRESPONSE_OFFSET = 7;
    public static final int sNEXT_DATA_OFFSET_OFFSET = 8;
    public static final int sPAYLOAD_END = 12;

    /**
     * Result codes kept in the response byte at offset 7; responseTypeToString returns each
     * constant's own name.
     */
    public class ResponseType {
        public static final byte TRANSFER_SUCCESSFUL = 0x00;
        public static final byte RESEND_LAST_DATA_PACKET = 0x01;
        public static final byte ABORT_DOWNLOAD_REQUEST = 0x02;
        public static final byte ERROR_CRC_MISMATCH = 0x03;
        public static final byte ERROR_DATA_OFFSET_MISMATCH = 0x04;
        public static final byte SILENT_SYNC_PAUSED = 0x05;
    }

    public FileTransferDataResponseMessage() {
        super(sMESSAGE_LENGTH);
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(FileTransferDataMessage.MESSAGE_ID);
        // 0x00 is TRANSFER_SUCCESSFUL, so a fresh reply reports success until setResponse changes
        // it.
        setResponse((byte) 0x00);
        setNextDataOffset(0);
    }

    public FileTransferDataResponseMessage(MessageBase base) {
        super(base);
    }

    public byte getResponse() {
        return frame[sRESPONSE_OFFSET];
    }

    public void setResponse(byte response) {
        frame[sRESPONSE_OFFSET] = response;
    }

    public long getNextDataOffset() {
        return getFourByteValue(sNEXT_DATA_OFFSET_OFFSET);
    }

    public void setNextDataOffset(long nextDataOffset) {
        setFourByteValue(sNEXT_DATA_OFFSET_OFFSET, nextDataOffset);
    }

    public String toString() {
        byte response = getResponse();

        // The code appears twice, once as a signed decimal and once by name from
        // responseTypeToString.
        return String.format("[file transfer data response] msg id: %1$d, length: %2$d, request msg id: %3$d, response: %4$d (%5$s), next data offset: %6$d, crc: 0x%7$04x", getMessageId(),
                getMessageLength(), getRequestMessageId(), response, responseTypeToString(response), getNextDataOffset(),
                getCrc());
    }

    public static String responseTypeToString(byte responseType) {
        // Each case returns at once; any byte outside 0 to 5, such as 6 or a negative value, falls
        // through to "???".
        switch(responseType) {
            case ResponseType.TRANSFER_SUCCESSFUL:
                return "TRANSFER_SUCCESSFUL";
            case ResponseType.RESEND_LAST_DATA_PACKET:
                return "RESEND_LAST_DATA_PACKET";
            case ResponseType.ABORT_DOWNLOAD_REQUEST:
                return "ABORT_DOWNLOAD_REQUEST";
            case ResponseType.ERROR_CRC_MISMATCH:
                return "ERROR_CRC_MISMATCH";
            case ResponseType.ERROR_DATA_OFFSET_MISMATCH:
                return "ERROR_DATA_OFFSET_MISMATCH";
            case ResponseType.SILENT_SYNC_PAUSED:
                return "SILENT_SYNC_PAUSED";
        }

        return "???";
    }
}
