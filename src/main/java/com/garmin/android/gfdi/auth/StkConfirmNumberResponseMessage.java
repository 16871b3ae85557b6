/*
 * Carries the reply to message 5104: a response code at offset 7 followed by a 16-byte confirm
 * number at offsets 8 to 23, in a 26-byte frame. Outgoing replies start from the empty
 * constructor, which records 5104 as the request id, and are then filled in with setResponse and
 * setConfirmNumber. Incoming replies are wrapped from a MessageBase and read with the getters.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * Response to a {@link StkConfirmNumberMessage}.
 */
public class StkConfirmNumberResponseMessage extends ResponseBase {
    public static final int RESPONSE_OFFSET = 7;
    public static final int RESPONSE_LENGTH = 1;
    public static final int CONFIRM_NUMBER_OFFSET = RESPONSE_OFFSET + RESPONSE_LENGTH;
    public static final int CONFIRM_NUMBER_LENGTH = 16;
    public static final int PAYLOAD_END = CONFIRM_NUMBER_OFFSET + CONFIRM_NUMBER_LENGTH;

    /**
     * Equals PAYLOAD_END (24) plus two bytes.
     */
    public static final int MESSAGE_LENGTH = 26;

    public enum ResponseType {
        SUCCESSFUL(0),
        AUTH_NOT_STARTED_FAILURE(1);

        public final int value;

        ResponseType(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) value;
        }

        /**
         * Returns null for codes without a constant, such as 2.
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

    /**
     * Only the length and request id are set; the response and confirm number are written
     * afterwards through the setters.
     */
    public StkConfirmNumberResponseMessage() {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(StkConfirmNumberMessage.MESSAGE_ID);
    }

    public StkConfirmNumberResponseMessage(MessageBase msg) {
        super(msg);
    }

    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    /**
     * Copies offsets 8 to 23 into a new array.
     */
    public byte[] getConfirmNumber() {
        byte[] confirmNumber = new byte[CONFIRM_NUMBER_LENGTH];
        System.arraycopy(frame, CONFIRM_NUMBER_OFFSET, confirmNumber, 0, CONFIRM_NUMBER_LENGTH);
        return confirmNumber;
    }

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
     * Null counts as length 0, so anything other than exactly 16 bytes throws
     * IllegalArgumentException before the frame is touched.
     */
    public void setConfirmNumber(byte[] confirmNumber) {
        if ((confirmNumber != null ? confirmNumber.length : 0) != CONFIRM_NUMBER_LENGTH) {
            throw new IllegalArgumentException("Confirm Number must be " + CONFIRM_NUMBER_LENGTH +
                    " bytes");
        }
        System.arraycopy(confirmNumber, 0, frame, CONFIRM_NUMBER_OFFSET, confirmNumber.length);
    }

    /**
     * Shows the confirm number as hex via DumpByteUtil; an unmapped response code prints with a
     * null name.
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[stk confirm number response] msg id: %1$d, length: %2$d, " +
                        "request msg id: %3$d, msg status: %4$s, response: %5$d (%6$s), " +
                        "confirm number: %7$s, crc: 0x%8$04x",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                ResponseBase.messageStatusToString(getMessageStatus()),
                getResponse(),
                ResponseType.getResponseType(getResponse()),
                DumpByteUtil.arrayToHexString(getConfirmNumber()),
                getCrc());
    }
}
