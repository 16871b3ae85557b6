/*
 * Represents the reply to a FIT data message: a ten-byte frame tagged with request ID 5012. Its
 * response byte at offset 7 holds one of four status codes, which responseToString turns into text
 * for toString.
 */
package com.garmin.android.gfdi.fit;

import com.garmin.android.gfdi.framework.ResponseBase;

/**
 * A FIT Data Response Message
 */
public class FitDataResponseMessage extends ResponseBase {
    public static final int sMESSAGE_LENGTH = 10;
    
    public static final int sRESPONSE_OFFSET = 7;

    /**
     * The payload ends at offset 8, and the two remaining bytes bring the frame to the fixed
     * length of 10.
     */
    public static final int sPAYLOAD_END = sRESPONSE_OFFSET + 1;

    public FitDataResponseMessage() {
        super(sMESSAGE_LENGTH);
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(FitDataMessage.MESSAGE_ID);
    }

    public class Response {
        public static final int APPLIED = 0;
        public static final int NO_DEFINITION = 1;
        public static final int MISMATCH = 2;
        public static final int NOT_READY = 3;
    }

    /**
     * Wraps an existing response so getResponse and toString read offset 7 of its frame.
     */
    public FitDataResponseMessage(ResponseBase messageBase) {
        super(messageBase);
    }
    
    public int getResponse() {
        // The byte is read unsigned, giving 0 to 255.
        return frame[sRESPONSE_OFFSET] & 0xff;
    }
    
    public void setResponse(int response) {
        frame[sRESPONSE_OFFSET] = (byte) response;
    }

    @Override
    public String toString() {
        return String.format("[fit data response] msg id: %1$d, length: %2$d, " +
                "request message id: %3$d, message status: 0x%4$02x, " +
                "response: %5$s (0x%6$02x), crc: 0x%7$04x",
                getMessageId(), getMessageLength(),
                getRequestMessageId(), getMessageStatus(),
                responseToString(getResponse()), getResponse(), getCrc());
    }

    public static String responseToString(int response) {
        // Codes other than 0 to 3 give "???".
        switch (response) {
            case Response.APPLIED: return "Applied";
            case Response.NO_DEFINITION: return "No defintion for this message";
            case Response.MISMATCH: return "Message does not match definition";
            case Response.NOT_READY: return "Not ready";
            default: return "???";
        }
    }
}
