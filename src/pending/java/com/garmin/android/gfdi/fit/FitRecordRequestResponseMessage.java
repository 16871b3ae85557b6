/*
 * Represents the reply to a FIT record request (request ID 5013). A new instance starts at the
 * fixed ten-byte length with the response OKAY at offset 7. A serialized MesgDefinition can then
 * be appended after the fixed part, and the length grows by the bytes written. responseToString
 * turns the response code into text for toString.
 */
package com.garmin.android.gfdi.fit;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import com.garmin.fit.MesgDefinition;
import i.a.k.FitMessageDefinition;

import java.io.ByteArrayOutputStream;

/**
 * A fit record request response message
 */
public class FitRecordRequestResponseMessage extends ResponseBase {
    public static final int sFIXED_MESSAGE_LENGTH = 10;

    public class Response {
        public static final int OKAY = 0;
        public static final int UNSUPPORTED_GLOBAL_MESSAGE = 1;
        public static final int NOT_READY = 2;
    }

    public static final int sRESPONSE_OFFSET = 7;

    /**
     * The fixed payload ends at 8, and two trailing bytes make the fixed length 10. Appended
     * definitions therefore start at offset 10 - 2 = 8.
     */
    public static final int sFIXED_PAYLOAD_END = sRESPONSE_OFFSET + 1;

    public FitRecordRequestResponseMessage() {
        super();
        setMessageLength(sFIXED_MESSAGE_LENGTH);
        setRequestMessageId(FitRecordRequestMessage.MESSAGE_ID);
        // The response byte is set explicitly so a freshly built reply reports OKAY.
        setResponse(Response.OKAY);
    }

    public FitRecordRequestResponseMessage(MessageBase messageBase) {
        super(messageBase);
    }

    public int getResponse() {
        return frame[sRESPONSE_OFFSET] & 0xff;
    }

    public void setResponse(int response) {
        frame[sRESPONSE_OFFSET] = (byte) response;
    }

    public void addMessageDefinition(FitMessageDefinition definition) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final int offset = getMessageLength() - 2;
        System.arraycopy(bos.toByteArray(), 0, frame, offset, bos.size());
        setMessageLength(getMessageLength() + bos.size());
    }

    public void addMessageDefinition(MesgDefinition definition) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        definition.write(bos);
        // The offset comes from the current length, so each call appends after the previous one.
        // For example, length 10 and 15 written bytes fill offsets 8 to 22, and the length becomes
        // 25.
        final int offset = getMessageLength() - 2;
        System.arraycopy(bos.toByteArray(), 0, frame, offset, bos.size());
        setMessageLength(getMessageLength() + bos.size());
    }

    @Override
    public String toString() {
        return String.format("[fit record request response] msg id: %1$d, length: %2$d, " +
                        "request message id: %3$d, message status: 0x%4$02x, " +
                        "response: %5$s (0x%6$02x), crc: 0x%7$04x",
                getMessageId(), getMessageLength(),
                getRequestMessageId(), getMessageStatus(),
                responseToString(getResponse()), getResponse(), getCrc());
    }

    /**
     * Here code 2 means not ready, whereas in the definition and data responses code 2 means
     * something else and not ready is 3.
     */
    public static String responseToString(int type) {
        switch (type) {
            case Response.OKAY:
                return "Okay";
            case Response.UNSUPPORTED_GLOBAL_MESSAGE:
                return "Unsupported global message";
            case Response.NOT_READY:
                return "Not ready";
            default:
                return "???";
        }
    }
}
