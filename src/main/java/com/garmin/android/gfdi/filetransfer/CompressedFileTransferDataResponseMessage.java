/*
 * Builds and reads the reply to a compressed data packet: the last packet counter at byte 7, a
 * result code at byte 8 and, only for an unexpected-counter result, the expected counter at byte
 * 9. setResponse keeps the message length in step with that rule and drops the final payload byte
 * for every other result. toString and responseTypeToString render the fields for logging.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

public class CompressedFileTransferDataResponseMessage extends ResponseBase {

    public class ResponseType {
        public static final byte TRANSFER_SUCCESSFUL = 0;

        public static final byte ABORT_DOWNLOAD_REQUEST = 1;

        public static final byte ERROR_CRC_MISMATCH = 2;

        public static final byte ERROR_DECOMPRESS_FAIL = 3;

        public static final byte ERROR_UNEXPECTED_PACKET_COUNTER = 4;
    }

    /**
     * Full length with the expected counter present: the payload runs through byte 9 and ends at
     * 10, and the CRC adds two bytes.
     */
    public static final int sMESSAGE_LENGTH = 12;

    public static final int sPAYLOAD_END = 10;

    public static final int sEXPECTED_PACKET_COUNTER_LENGTH = 1;

    public static final int sLAST_PACKET_COUNTER_OFFSET = 7;

    public static final int sRESPONSE_OFFSET = sLAST_PACKET_COUNTER_OFFSET + 1; // +1 for the last packet counter

    public static final int sEXPECTED_PACKET_COUNTER_OFFSET = sRESPONSE_OFFSET + 1; // +1 for the response byte

    public CompressedFileTransferDataResponseMessage() {
        super(sMESSAGE_LENGTH);
        // Sets the full 12 bytes first; the setResponse call below then trims the length to 11,
        // because the default result carries no expected counter.
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(CompressedFileTransferDataMessage.MESSAGE_ID);
        setResponse(ResponseType.TRANSFER_SUCCESSFUL);
        setLastPacketCounter(0);
    }

    public CompressedFileTransferDataResponseMessage(MessageBase message) {
        super(message);
    }

    public long getLastPacketCounter() {
        // Read unsigned, giving 0 to 255.
        return frame[sLAST_PACKET_COUNTER_OFFSET] & 0xFF;
    }

    public void setLastPacketCounter(int packetCounter) {
        frame[sLAST_PACKET_COUNTER_OFFSET] = (byte) packetCounter;
    }

    public byte getResponse() {
        // Returned as a signed byte; each code in ResponseType is a small non-negative value.
        return frame[sRESPONSE_OFFSET];
    }

    public void setResponse(byte value) {
        frame[sRESPONSE_OFFSET] = value;
        // The expected counter byte is written by its own setter in either order, but it falls
        // inside the message length only when this code is ERROR_UNEXPECTED_PACKET_COUNTER.
        // Example: that code gives length 12, and any other code gives 11.
        if (value != ResponseType.ERROR_UNEXPECTED_PACKET_COUNTER) {
            setMessageLength(sMESSAGE_LENGTH - sEXPECTED_PACKET_COUNTER_LENGTH);
        } else {
            setMessageLength(sMESSAGE_LENGTH);
        }
    }

    public long getExpectedPacketCounter() {
        return frame[sEXPECTED_PACKET_COUNTER_OFFSET] & 0xFF;
    }

    public void setExpectedPacketCounter(int packetCounter) {
        frame[sEXPECTED_PACKET_COUNTER_OFFSET] = (byte) packetCounter;
    }

    @Override
    public String toString() {
        byte response = getResponse();
        return String.format("[file transfer data response] msg id: %1$d, length: %2$d, " +
                        "request msg id: %3$d, response: %4$d (%5$s), packet counter: %6$d, " +
                        "crc: 0x%7$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(),
                getResponse(), responseTypeToString(response), getLastPacketCounter(), getCrc());
    }

    public static String responseTypeToString(byte type) {
        switch (type) {
            case ResponseType.TRANSFER_SUCCESSFUL:
                return "TRANSFER_SUCCESSFUL";
            case ResponseType.ABORT_DOWNLOAD_REQUEST:
                return "ABORT_DOWNLOAD_REQUEST";
            case ResponseType.ERROR_CRC_MISMATCH:
                return "ERROR_CRC_MISMATCH";
            case ResponseType.ERROR_DECOMPRESS_FAIL:
                return "ERROR_DECOMPRESS_FAIL";
            case ResponseType.ERROR_UNEXPECTED_PACKET_COUNTER:
                return "ERROR_UNEXPECTED_PACKET_COUNTER";
            default:
                // Any code outside ResponseType maps to this placeholder instead of throwing.
                return "???";
        }
    }
}
