package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * The authentication negotiation message.
 */
public class AuthNegotiationMessage extends MessageBase {

    // CONSTANTS
    public static enum LongTermKeyStatus {
        /** No long term keys exist on the engine. */
        NO_LONG_TERM_KEY(0x00),

        /** Some long term keys exist on the engine. */
        SOME_LONG_TERM_KEYS_AVAILABLE(0x01);

        /** Storage for mapping value to LongTermKeyStatus */
        public static final SparseArray<LongTermKeyStatus> ltkDictionary = new
            SparseArray<AuthNegotiationMessage.LongTermKeyStatus>(LongTermKeyStatus.values().length);
        static {
            // Maps each wire value to its status. A byte with no match looks up as null.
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
    }

    /**
     * AuthNegotiationResponseMessage also uses this as its request message id, so both must change
     * together.
     */
    public final static int MESSAGE_ID = 5101;
    
    /** The number of bytes of payload held in the long term key availability offset. */
    public static final int LONG_TERM_KEY_AVAILABILITY_LENGTH = 1;
    /** The offset in the frame to the long term key availability field. */
    public static final int LONG_TERM_KEY_AVAILABILITY_OFFSET = 4;
    /** The number of bytes of payload held in the supported algorithms offset. */
    public static final int SUPPORTED_ENCRYPTION_ALGORITHMS_LENGTH = 4;
    /** The offset in the frame to the supported algorithms field. */
    public static final int SUPPORTED_ENCRYPTION_ALGORITHMS_OFFSET = 5;
    /** The final index in the payload data of the auth negotiation message. */
    public static final int PAYLOAD_END = 9;

    /** The fixed length for an auth negotiation request message. */
    public static final int FIXED_MESSAGE_LENGTH = PAYLOAD_END + 2;

    /**
     * Only the id and length are set here; availability and algorithms are written through the
     * setters. FIXED_MESSAGE_LENGTH is 11, which is PAYLOAD_END 9 plus two trailing bytes.
     */
    public AuthNegotiationMessage() {
        super(FIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    /**
     * A null ltks leaves the availability byte as it was instead of throwing.
     */
    public AuthNegotiationMessage(LongTermKeyStatus ltks, int supportedAlgorithms) {
        super(FIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setLongTermKeyAvailability(ltks);
        setSupportedEncryptionAlgorithms(supportedAlgorithms);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    /**
     * Initialize from an existing message.
     *
     * @param base
     *            The base message from which to parse fields.
     */
    public AuthNegotiationMessage(MessageBase base) {
        super(base);
    }

    /**
     * Returns the status of the long term key storage.
     *
     * @return The status of the long term key storage.
     */
    public byte getLongTermKeyAvailability() {
        int offset = LONG_TERM_KEY_AVAILABILITY_OFFSET;

        return frame[offset];
    }

    /**
     * Returns the supported algorithms.
     *
     * @return The supported algorithms.
     */
    public long getSupportedEncryptionAlgorithms() {
        // The field spans offsets 5 to 8 and ends exactly at PAYLOAD_END 9.
        return getFourByteValue(SUPPORTED_ENCRYPTION_ALGORITHMS_OFFSET);
    }

    /**
     * Sets the value for the long term key availability field.
     *
     * @param ltka
     *            The value for the long term key availability field.
     */
    public void setLongTermKeyAvailability(byte ltka) {
        int offset = LONG_TERM_KEY_AVAILABILITY_OFFSET;

        frame[offset] = ltka;
    }

    /**
     * Sets the value for the long term key availability field.
     *
     * @param ltka
     *            The value for the long term key availability field.
     */
    public void setLongTermKeyAvailability(LongTermKeyStatus ltka) {
        // Null is ignored silently here, while the response message's setter throws
        // IllegalArgumentException.
        if (null != ltka) {
            setLongTermKeyAvailability(ltka.getValue());
        }
    }

    /**
     * Sets the value for the supported algorithms field.
     *
     * @param algorithms
     *            The value for the supported algorithms field.
     */
    public void setSupportedEncryptionAlgorithms(int algorithms) {
        // Takes an int bitmask, such as 1 from Auth.getSupportedEncryptionAlgorithmBitMask, into
        // the four-byte field.
        setFourByteValue(SUPPORTED_ENCRYPTION_ALGORITHMS_OFFSET, algorithms);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // %d digits follow the default locale. A byte with no matching status prints as null in
        // the parentheses.
        return String.format(Locale.getDefault(),
                "[auth negotiation] msg id: %1$d, length: %2$d, ltk availability: %3$d (%4$s), supported encryption algorithms: %5$d, crc: 0x%6$04x",
                getMessageId(), getMessageLength(), getLongTermKeyAvailability(),
                LongTermKeyStatus.getLongTermKeyStatus(getLongTermKeyAvailability()),
                getSupportedEncryptionAlgorithms(), getCrc());
    }
}
