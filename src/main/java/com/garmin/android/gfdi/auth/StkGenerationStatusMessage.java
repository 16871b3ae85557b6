/*
 * Encodes message 5106, which reports the outcome of STK generation as a single status byte at
 * offset 4 of a seven-byte frame. Senders construct it with a StatusType, or with the empty
 * constructor followed by setStatus. Receivers wrap an incoming MessageBase, read getStatus and
 * decode it with StatusType.getStatusType.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * Reports the status of the STK generation.
 */
public class StkGenerationStatusMessage extends MessageBase {
    public static final int MESSAGE_ID = 5106;

    public static final int STATUS_OFFSET = 4;
    public static final int STATUS_LENGTH = 1;
    public static final int PAYLOAD_END = STATUS_OFFSET + STATUS_LENGTH;

    /**
     * Equals PAYLOAD_END (5) plus two bytes.
     */
    public static final int FIXED_MESSAGE_LENGTH = 7;

    public enum StatusType {
        /**
         * Generation successful.
         */
        SUCCESS(0),
        /**
         * Device\host confirmation values failed to match.
         */
        CONFIRM_VALUE_FAILED(1);

        public final int value;

        StatusType(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) value;
        }

        /**
         * Returns null for any value with no constant, for example 2 or a negative byte.
         */
        public static StatusType getStatusType(int value) {
            return statusDictionary.get(value);
        }

        public static final SparseArray<StatusType> statusDictionary;
        static {
            statusDictionary = new SparseArray<>(StatusType.values().length);
            for (StatusType status : StatusType.values()) {
                statusDictionary.put(status.getValue(), status);
            }
        }
    }

    public StkGenerationStatusMessage(MessageBase msg) {
        super(msg);
    }

    /**
     * Passing null leaves the status byte as the frame already had it, because setStatus ignores
     * null instead of throwing.
     */
    public StkGenerationStatusMessage(StatusType status) {
        super(FIXED_MESSAGE_LENGTH);

        setMessageId(MESSAGE_ID);
        setStatus(status);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public StkGenerationStatusMessage() {
        super(FIXED_MESSAGE_LENGTH);

        setMessageId(MESSAGE_ID);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public byte getStatus() {
        return frame[STATUS_OFFSET];
    }

    public void setStatus(byte status) {
        frame[STATUS_OFFSET] = status;
    }

    /**
     * A null status is skipped without error, unlike the response messages' setters, which throw
     * IllegalArgumentException.
     */
    public void setStatus(StatusType status) {
        if (status != null) {
            setStatus(status.getValue());
        }
    }

    /**
     * An unknown status byte prints with the name null.
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[stk generation status] msg id: %1$d, length: %2$d, " +
                        "status: %3$d (%4$s), crc: 0x%5$04x",
                getMessageId(),
                getMessageLength(),
                getStatus(),
                StkGenerationStatusMessage.StatusType.getStatusType(getStatus()),
                getCrc());
    }
}
