/*
 * Represents the reply to a FIT definition message: a fixed ten-byte frame tagged with request ID
 * 5011. Its single response byte at offset 7 holds a status code, and responseToString turns that
 * code into text for toString.
 */
package com.garmin.android.gfdi.fit;

import com.garmin.android.gfdi.framework.ResponseBase;

/**
 * A FIT Definition Response Message
 */
public class FitDefinitionResponseMessage extends ResponseBase {
    public static final int sMESSAGE_LENGTH = 10;

    public static final int sRESPONSE_OFFSET = 7;

    /**
     * The payload ends at offset 8, so the fixed length of 10 leaves exactly two bytes after it.
     */
    public static final int sPAYLOAD_END = sRESPONSE_OFFSET + 1;

    public FitDefinitionResponseMessage() {
        super(sMESSAGE_LENGTH);
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(FitDefinitionMessage.MESSAGE_ID);
    }

    public class Response {
        public static final int APPLIED = 0;
        public static final int NOT_UNIQUE  = 1;
        public static final int OUT_OF_RANGE = 2;
        public static final int NOT_READY = 3;
    }

    public int getResponse() {
        // Masking with 0xff reads the byte as unsigned, so a stored 0xFE yields 254 rather than
        // -2.
        return frame[sRESPONSE_OFFSET] & 0xff;
    }
    
    public void setResponse(int response) {
        // Only the low eight bits are kept, so 256 would be stored as 0.
        frame[sRESPONSE_OFFSET] = (byte) response;
    }

    @Override
    public String toString() {
        return String.format("[fit definition response] msg id: %1$d, length: %2$d, " +
                "request message id: %3$d, message status: 0x%4$02x, " +
                "response: %5$s (0x%6$02x), crc: 0x%7$04x",
                getMessageId(), getMessageLength(),
                getRequestMessageId(), getMessageStatus(),
                responseToString(getResponse()), getResponse(), getCrc());
    }

    /**
     * Codes outside 0 to 3 map to "???" instead of throwing, so toString never fails on an unknown
     * status.
     */
    public static String responseToString(int response) {
        switch (response) {
            case Response.APPLIED: return "Applied";
            case Response.NOT_UNIQUE: return "Definition local numbers are not unique";
            case Response.OUT_OF_RANGE: return "Out of range local number";
            case Response.NOT_READY: return "Not ready";
            default: return "???";
        }
    }
}
