/*
 * Represents the reply to message 5103: a response code at offset 7 and the agreed passkey mode at
 * offset 8, in an eleven-byte frame. The value constructor writes the length, request id, response
 * and mode in that order. The MessageBase constructor wraps a received reply. Passkey modes are
 * stored as raw bytes and decoded with StkBeginGenerationMessage.PasskeyMode.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * Response to a request to begin the STK generation.
 */
public class StkBeginGenerationResponseMessage extends ResponseBase {
    public static final int RESPONSE_OFFSET = 7;
    public static final int RESPONSE_LENGTH = 1;
    public static final int PASSKEY_MODE_OFFSET = RESPONSE_OFFSET + RESPONSE_LENGTH;
    public static final int PASSKEY_MODE_LENGTH = 1;
    public static final int PAYLOAD_END = PASSKEY_MODE_OFFSET + PASSKEY_MODE_LENGTH;

    /**
     * Equals PAYLOAD_END (9) plus two bytes.
     */
    public static final int MESSAGE_LENGTH = 11;

    public enum ResponseType {
        SUCCESSFUL(0),
        ENCRYPTION_ALGORITHM_NOT_SUPPORTED(1);

        public final int value;

        ResponseType(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) value;
        }
        
        /**
         * Returns null for codes with no constant, for example 2.
         */
        public static ResponseType getResponseType(int value) {
            return responseDictionary.get(value);
        }

        public static final SparseArray<ResponseType>  responseDictionary;
        static {
            responseDictionary = new SparseArray<>(ResponseType.values().length);
            for (ResponseType type : ResponseType.values()) {
                responseDictionary.put(type.getValue(), type);
            }
        }
        
    }

    public StkBeginGenerationResponseMessage(MessageBase msg) {
        super(msg);
    }

    /**
     * A null responseType throws IllegalArgumentException, while a null passkeyMode is written as
     * VISIBLE.
     */
    public StkBeginGenerationResponseMessage(ResponseType responseType, StkBeginGenerationMessage.PasskeyMode passkeyMode) {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(StkBeginGenerationMessage.MESSAGE_ID);
        setResponse(responseType);
        setPasskeyMode(passkeyMode);
    }

    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    public byte getPasskeyMode() {
        return frame[PASSKEY_MODE_OFFSET];
    }

    public void setResponse(byte response) {
        frame[RESPONSE_OFFSET] = response;
    }

    /**
     * Stores any byte; values without a PasskeyMode constant are shown as VISIBLE by toString.
     */
    public  void setPasskeyMode(byte passkeyMode) {
        frame[PASSKEY_MODE_OFFSET] =  passkeyMode;
    }

    public void setResponse(ResponseType responseType) {
        if (responseType == null) {
            throw new IllegalArgumentException("ResponseType cannot be null");
        }

        setResponse(responseType.getValue());
    }

    /**
     * Unlike setResponse, this setter does not reject null but replaces it with VISIBLE, so it
     * never throws on null.
     */
    public void setPasskeyMode(StkBeginGenerationMessage.PasskeyMode passkeyMode)
    {
        if (passkeyMode == null) {
            passkeyMode = StkBeginGenerationMessage.PasskeyMode.VISIBLE;
        }

        setPasskeyMode(passkeyMode.getValue());
    }

    /**
     * The mode name comes from resolvePasskeyMode, which never yields null, whereas the response
     * name is null for unknown codes.
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[stk begin generation response] msg id: %1$d, length: %2$d, " +
                        "request msg id: %3$d, msg status: %4$s, response: %5$d (%6$s), passkey mode: %7$d (%8$s), crc: 0x%9$04x",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                ResponseBase.messageStatusToString(getMessageStatus()),
                getResponse(),
                ResponseType.getResponseType(getResponse()),
                getPasskeyMode(),
                StkBeginGenerationMessage.PasskeyMode.resolvePasskeyMode(getPasskeyMode()),
                getCrc());
    }
}
