/*
 * Models the reply to a session key verification request (message 5109), whose only payload is a
 * response code byte at offset 7 of a ten-byte frame. Senders use either constructor that takes no
 * frame, and both record 5109 as the request id. Receivers wrap an incoming message and read
 * getResponse. That byte can be mapped back to a ResponseType for display.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * Response to a request to verify the session key.
 */
public class SessionKeyVerificationResponseMessage extends ResponseBase {
    public static final int RESPONSE_OFFSET = 7;
    public static final int RESPONSE_LENGTH = 1;
    public static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH;

    /**
     * Equals PAYLOAD_END (8) plus two bytes.
     */
    public static final int MESSAGE_LENGTH = 10;

    public enum ResponseType {
        SUCCESSFUL(0),
        AUTH_NOT_STARTED_FAILURE(1),
        MISMATCHED_SESSION_KEY(2);

        public final int value;

        ResponseType(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) value;
        }

        /**
         * Returns null for any code without a constant, for example 3 or a negative byte.
         */
        public static ResponseType getResponseType(int value) {
            return responseDictionary.get(value);
        }

        public static final SparseArray<ResponseType> responseDictionary;
        static {
            responseDictionary = new SparseArray<>(ResponseType.values().length);
            for (ResponseType type : ResponseType.values()) {
                responseDictionary.put(type.getValue(), type);
            }
        }
    }

    public SessionKeyVerificationResponseMessage() {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(SessionKeyVerificationMessage.MESSAGE_ID);
    }

    public SessionKeyVerificationResponseMessage(MessageBase msg) {
        super(msg);
    }

    /**
     * setResponse runs first and throws IllegalArgumentException on null, before the length and
     * request id are written.
     */
    public SessionKeyVerificationResponseMessage(ResponseType response) {
        super(MESSAGE_LENGTH);

        setResponse(response);
        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(SessionKeyVerificationMessage.MESSAGE_ID);
    }

    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    /**
     * Writes any byte without checking it against ResponseType, so codes outside 0 to 2 can be
     * stored.
     */
    public void setResponse(byte response) {
        frame[RESPONSE_OFFSET] = response;
    }

    public void setResponse(ResponseType responseType) {
        if (responseType == null) {
            throw new IllegalArgumentException("ResponseType cannot be null");
        }
        setResponse(responseType.getValue());
    }

    /**
     * An unmapped response code prints with a null name, for example "3 (null)".
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[session key verification response] msg id: %1$d, length: %2$d, " +
                        "request msg id: %3$d, msg status: %4$s, response: %5$d (%6$s), crc: 0x%7$04x",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                ResponseBase.messageStatusToString(getMessageStatus()),
                getResponse(),
                ResponseType.getResponseType(getResponse()),
                getCrc());
    }
}
