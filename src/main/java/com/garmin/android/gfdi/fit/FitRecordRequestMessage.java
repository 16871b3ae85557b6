/*
 * Builds or reads a request for a FIT record (message ID 5013) in a nine-byte frame. The payload
 * holds a two-byte global message number at offset 4 and a one-byte response type at offset 6. The
 * response type chooses whether the reply should carry both definition and data messages or only
 * the data message. The constructor that takes a MessageBase wraps an existing message so the same
 * getters can read these fields.
 */
package com.garmin.android.gfdi.fit;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * A client request for FIT record
 */
public class FitRecordRequestMessage extends MessageBase {
    public static final int MESSAGE_LENGTH = 9;
    
    public static final int MESSAGE_ID = 5013;
    
    public static final int sGLOBAL_MESSAGE_NUMBER_OFFSET = 4;
    
    /**
     * The offset is two past the global number, because that field spans offsets 4 and 5.
     */
    public static final int sRESPONSE_TYPE_OFFSET = sGLOBAL_MESSAGE_NUMBER_OFFSET + 2;
    
    /**
     * The payload ends at offset 7, and MESSAGE_LENGTH of 9 leaves two bytes after it.
     */
    public static final int sPAYLOAD_END = sRESPONSE_TYPE_OFFSET + 1;
    
    public FitRecordRequestMessage(int globalMessageNumber, int responseType) {
        super(MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setRequestMessageGlobalNumber(globalMessageNumber);
        setRequestResponseType(responseType);
    }

    public FitRecordRequestMessage(MessageBase messageBase) {
        super(messageBase);
    }

    public class ResponseType {
        public static final int SEND_BOTH_FIT_DEFINITION_AND_DATA_MESSAGES = 0;
        public static final int SEND_ONLY_FIT_DATA_MESSAGE = 1;
    }

    public int getRequestMessageGlobalNumber() {
        return getTwoByteValue(sGLOBAL_MESSAGE_NUMBER_OFFSET);
    }
    
    public int getRequestResponseType() {
        // The 0xff mask returns the stored byte as 0 to 255, never negative.
        return frame[sRESPONSE_TYPE_OFFSET] & 0xff;
    }

    public void setRequestMessageGlobalNumber(int globalMessageNumber) {
        setTwoByteValue(sGLOBAL_MESSAGE_NUMBER_OFFSET, globalMessageNumber);
    }
    
    public void setRequestResponseType(int responseType) {
        // Only the low eight bits of responseType are stored.
        frame[sRESPONSE_TYPE_OFFSET] = (byte) responseType;
    }
    
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "[Fit record request] " +
                "msg id: %1$d, length: %2$d, message global number: %3$d, response type: %4$d, crc: 0x%5$04x",
                getMessageId(), getMessageLength(),
                getRequestMessageGlobalNumber(), getRequestResponseType(), getCrc());
    }

    /**
     * toString prints the raw response type number rather than this text. Any value other than 0
     * or 1 returns "???".
     */
    public static String responseTypeToString(int responseType) {
        switch (responseType) {
            case ResponseType.SEND_BOTH_FIT_DEFINITION_AND_DATA_MESSAGES:
                return "Send both Fit definition and Fit data messages";
            case ResponseType.SEND_ONLY_FIT_DATA_MESSAGE:
                return "Send only Fit data message";
            default:
                return "???";
        }
    }
}
