package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * The authentication negotiation message response.
 */
public class AuthNegotiationResponseMessage extends ResponseBase {
    // CONSTANTS
    public static enum LongTermKeyStatus {
        /** The engine has no long term key. */
        NO_LONG_TERM_KEY_AVAILABLE(0x00),

        /** The engine has some long term keys. */
        LONG_TERM_KEY_AVAILABLE(0x01);

        /** Storage for mapping value to LongTermKeyStatus */
        public static final SparseArray<LongTermKeyStatus> ltkDictionary = new
            SparseArray<AuthNegotiationResponseMessage.LongTermKeyStatus>(LongTermKeyStatus.values().length);
        static {
            // This enum is separate from AuthNegotiationMessage.LongTermKeyStatus even though both
            // use 0 and 1, so the setters here accept only this type.
            for (LongTermKeyStatus ltks : LongTermKeyStatus.values()) {
                ltkDictionary.put(ltks.value, ltks);
            }
        }

        public final int value;

        private LongTermKeyStatus(int value) {
            this.value = value;
        }

        /**
         * Gets the value for this {@code LongTermKeyStatus} as a {@code byte}.
         * 
         * @return Returns the value for this {@code LongTermKeyStatus} as a {@code byte}.
         */
        public byte getValue() {
            return (byte) this.value;
        }

        /**
         * Creates an {@code LongTermKeyStatus} corresponding to the given {@code int} {@code value}.
         * 
         * @param value An {@code int} value.
         * @return The {@code LongTermKeyStatus} described by {@code value}, otherwise {@code null} if
         *         the {@code LongTermKeyStatus} could not be determined for {@code value}.
         */
        public static LongTermKeyStatus getLongTermKeyStatus(int value) {
            return ltkDictionary.get(value);
        }
    };

    /**
     * Response codes sit in the byte at RESPONSE_OFFSET, and an unlisted byte maps to null in
     * getResponseType.
     */
    public static enum ResponseType {
        SUCCESSFUL(0x00),
        NO_COMMON_ALGORITHM(0x01);

        /** Storage for mapping value to Response */
        public static final SparseArray<ResponseType> responseDictionary = new
            SparseArray<AuthNegotiationResponseMessage.ResponseType>(ResponseType.values().length);
        static {
            for (ResponseType response : ResponseType.values()) {
                responseDictionary.put(response.value, response);
            }
        }

        public final int value;

        private ResponseType(int value) {
            this.value = value;
        }

        /**
         * Gets the value for this {@code ResponseType} as a {@code byte}.
         *
         * @return Returns the value for this {@code ResponseType} as a {@code byte}.
         */
        public byte getValue() {
            return (byte) this.value;
        }

        /**
         * Creates an {@code ResponseType} corresponding to the given {@code int} {@code value}.
         *
         * @param value An {@code int} value.
         * @return The {@code ResponseType} described by {@code value}, otherwise {@code null} if
         *         the {@code ResponseType} could not be determined for {@code value}.
         */
        public static ResponseType getResponseType(int value) {
            return responseDictionary.get(value);
        }
    };

    /** The total message length. */
    public static final int MESSAGE_LENGTH = 15;

    /** The number of bytes in the response field. */
    public static final int RESPONSE_LENGTH = 1;
    /** The offset in the frame to the response field. */
    public static final int RESPONSE_OFFSET = 7;
    /** The number of bytes in the long term key availability field. */
    public static final int LONG_TERM_KEY_AVAILABILITY_LENGTH = 1;
    /** The offset in the frame to the long term key availability field. */
    public static final int LONG_TERM_KEY_AVAILABILITY_OFFSET = RESPONSE_OFFSET + RESPONSE_LENGTH;
    /** The number of bytes in the supported algorithms field. */
    public static final int SUPPORTED_ALGORITHMS_LENGTH = 4;
    /** The offset in the frame to the supported algorithms field. */
    public static final int SUPPORTED_ALGORITHMS_OFFSET = LONG_TERM_KEY_AVAILABILITY_OFFSET + LONG_TERM_KEY_AVAILABILITY_LENGTH;
    /** The final index in the payload data of the auth negotiation response message. */
    public static final int PAYLOAD_END = SUPPORTED_ALGORITHMS_OFFSET + SUPPORTED_ALGORITHMS_LENGTH;

    /**
     * Default constructor.
     */
    public AuthNegotiationResponseMessage() {
        // MESSAGE_LENGTH 15 is PAYLOAD_END 13 plus two trailing bytes. The response is at offset
        // 7, availability at 8 and algorithms at 9 through 12, so changing one field's length
        // shifts every offset after it.
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);
        // Links this response to the request whose MESSAGE_ID is 5101.
        setRequestMessageId(AuthNegotiationMessage.MESSAGE_ID);
    }

    /**
     * Initialize from an existing message.
     *
     * @param base
     *            The base message from which to parse fields.
     */
    public AuthNegotiationResponseMessage(MessageBase base) {
        super(base);
    }

    /**
     * Returns the long term key availability field.
     *
     * @return The long term key availability field.
     */
    public byte getLongTermKeyAvailability() {
        return frame[LONG_TERM_KEY_AVAILABILITY_OFFSET];
    }

    /**
     * Returns the response field.
     *
     * @return The response field.
     */
    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    /**
     * Returns the supported algorithms field.
     * 
     * @return The supported algorithms field.
     */
    public long getSupportedAlgorithms() {
        // Reads offsets 9 to 12, the last field before PAYLOAD_END 13.
        return getFourByteValue(SUPPORTED_ALGORITHMS_OFFSET);
    }

    /**
     * Sets the long term key availability field.
     *
     * @param ltka
     *            The long term key availability field.
     */
    public void setLongTermKeyAvailability(byte ltka) {
        frame[LONG_TERM_KEY_AVAILABILITY_OFFSET] = ltka;
    }

    /**
     * Sets the long term key availability field.
     *
     * @param ltka
     *            The long term key availability field.
     */
    public void setLongTermKeyAvailability(LongTermKeyStatus ltka) {
        // Unlike the request message's setter, null throws IllegalArgumentException here instead
        // of being ignored.
        if (null != ltka) {
            setLongTermKeyAvailability(ltka.getValue());
        }
        else {
            throw new IllegalArgumentException("LongTermKeyStatus cannot be null");
        }
    }

    /**
     * Sets the response field.
     *
     * @param response
     *            The response field.
     */
    public void setResponse(byte response) {
        frame[RESPONSE_OFFSET] = response;
    }

    /**
     * Sets the response field.
     *
     * @param rt
     *            The response field.
     */
    public void setResponse(ResponseType rt) {
        // A null response type is rejected the same way, and the frame is left unchanged.
        if (null != rt) {
            setResponse(rt.getValue());
        }
        else {
            throw new IllegalArgumentException("ResponseType cannot be null");
        }
    }

    /**
     * Sets the supported algorithms field.
     *
     * @param algorithms
     *            The supported algorithms field.
     */
    public void setSupportedAlgorithms(int algorithms) {
        // Uses the same four-byte layout as the request's supported algorithms field, but at
        // offset 9 instead of 5.
        setFourByteValue(SUPPORTED_ALGORITHMS_OFFSET, algorithms);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Unknown response or availability bytes print as null in their parentheses, and %d digits
        // follow the default locale.
        return String.format(Locale.getDefault(),
                "[auth negotiation response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, response: %5$d (%6$s), ltk availability: %7$d (%8$s), supported algorithms: %9$d, crc: 0x%10$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getResponse(), ResponseType.getResponseType(getResponse()),
                getLongTermKeyAvailability(),
                LongTermKeyStatus.getLongTermKeyStatus(getLongTermKeyAvailability()),
                getSupportedAlgorithms(), getCrc());
    }
}
