/*
 * Wraps the reply to request message 5108: a one-byte response code at offset 7 followed by an
 * eight-byte master session key diversifier at offsets 8 to 15. Outgoing replies come from the
 * value constructor, or from the empty constructor plus the setters. Incoming replies are wrapped
 * through the MessageBase constructor and read with the getters. Every accessor works directly on
 * the inherited frame at fixed offsets, and toString decodes the response code through
 * ResponseType for logging.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

public class SessionKeyDiversifierDistributionResponseMessage extends ResponseBase {
    public static final int MASTER_SESSION_KEY_DIVERSIFIER_OFFSET = 8;
    public static final int MASTER_SESSION_KEY_DIVERSIFIER_LENGTH = 8;
    public static final int PAYLOAD_END = MASTER_SESSION_KEY_DIVERSIFIER_OFFSET + MASTER_SESSION_KEY_DIVERSIFIER_LENGTH;
    public static final int RESPONSE_OFFSET = 7;
    public static final int RESPONSE_LENGTH = 1;

    /**
     * Equals PAYLOAD_END (16) plus two bytes.
     */
    public static final int MESSAGE_LENGTH = 18;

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
         * Looks the code up in the static table; a value with no constant, such as 2 or a negative
         * byte widened to int, yields null.
         */
        public static ResponseType getResponseType(int value) {
            return responseDictionary.get(value);
        }

        /**
         * Keyed by each constant's byte value and filled in the static block below, which runs
         * after all constants exist.
         */
        public static final SparseArray<ResponseType> responseDictionary;
        static {
            responseDictionary = new SparseArray<>(ResponseType.values().length);
            for (ResponseType type : ResponseType.values()) {
                responseDictionary.put(type.getValue(), type);
            }
        }
    }

    /**
     * Sets only the length and request id; the response and diversifier are written afterwards
     * with the setters.
     */
    public SessionKeyDiversifierDistributionResponseMessage() {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(5108);
    }

    public SessionKeyDiversifierDistributionResponseMessage(MessageBase msg) {
        super(msg);
    }

    /**
     * The setters validate first, so a null response or a diversifier that is not exactly eight
     * bytes throws IllegalArgumentException before the header fields are written.
     */
    public SessionKeyDiversifierDistributionResponseMessage(ResponseType response, byte[] masterSessionKeyDiversifier) {
        super(MESSAGE_LENGTH);

        setResponse(response);
        setMasterSessionKeyDiversifier(masterSessionKeyDiversifier);
        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(5108);
    }

    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    /**
     * Returns a fresh eight-byte copy, so changes to the result do not reach the frame.
     */
    public byte[] getMasterSessionKeyDiversifier() {
        byte[] masterSessionKeyDiversifier = new byte[MASTER_SESSION_KEY_DIVERSIFIER_LENGTH];
        System.arraycopy(frame, MASTER_SESSION_KEY_DIVERSIFIER_OFFSET, masterSessionKeyDiversifier, 0, MASTER_SESSION_KEY_DIVERSIFIER_LENGTH);
        return masterSessionKeyDiversifier;
    }

    public void setResponse(byte response) {
        frame[RESPONSE_OFFSET] = response;
    }

    public void setResponse(ResponseType response) {
        if (response == null) {
            throw new IllegalArgumentException("ResponseType cannot be null");
        }
        setResponse(response.getValue());
    }

    /**
     * A null array counts as length 0, so null and any length other than eight throw
     * IllegalArgumentException rather than a NullPointerException; for example, 7 bytes throws,
     * while 8 bytes are copied into frame offsets 8 to 15.
     */
    public void setMasterSessionKeyDiversifier(byte[] masterSessionKeyDiversifier) {
        if ((masterSessionKeyDiversifier != null ? masterSessionKeyDiversifier.length : 0) != MASTER_SESSION_KEY_DIVERSIFIER_LENGTH) {
            throw new IllegalArgumentException("Master Session Key Diversifier must be " +
                    MASTER_SESSION_KEY_DIVERSIFIER_LENGTH + " bytes");
        }
        System.arraycopy(masterSessionKeyDiversifier, 0, frame, MASTER_SESSION_KEY_DIVERSIFIER_OFFSET,
                masterSessionKeyDiversifier.length);
    }

    /**
     * Shows the response as its raw number and as its ResponseType name, so an unknown code
     * appears as, for example, "2 (null)".
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[session key diversifier distribution] msg id: %1$d, length: %2$d, " +
                        "request msg id: %3$d, msg status: %4$s, response: %5$d (%6$s), "+
                        "master session key diversifier: %7$s, crc: 0x%8$04x",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                ResponseBase.messageStatusToString(getMessageStatus()),
                getResponse(),
                ResponseType.getResponseType(getResponse()),
                DumpByteUtil.arrayToHexString(getMasterSessionKeyDiversifier()),
                getCrc());
    }
}
