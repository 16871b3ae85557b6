/*
 * Builds the three-byte reply to a subscription request: byte 0 is the status, byte 1 the intent
 * and byte 2 the feature flags. A new message starts all zero, i.e. SUCCESSFUL, UNSUBSCRIBE and no
 * flags. The typed setters map enum constants to bytes, while the byte setters write directly.
 * getPayload hands out the internal array, so later setter calls change what was already returned.
 * The phone number bit comes from NotificationServiceSubscriptionMessage, so request and reply use
 * the same mask.
 */
package com.garmin.android.gncs.messages;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.Locale;

public class NotificationServiceSubscriptionResponseMessage {

    private static final int TOTAL_RESPONSE_LENGTH = 0x03;

    private static final int RESPONSE_OFFSET = 0x00;

    private static final int RESPONSE_STATUS_LENGTH = 0x01;

    private static final int INTENT_OFFSET = 0x01;
    private static final int INTENT_LENGTH = 0x01;
    private static final int FEATURE_FLAGS_OFFSET = 0x02;
    private static final int FEATURE_FLAGS_LENGTH = 0x01;

    /**
     * 1 + 1 + 1 = 3, the same as TOTAL_RESPONSE_LENGTH.
     */
    private static final int MESSAGE_LENGTH = RESPONSE_STATUS_LENGTH + FEATURE_FLAGS_LENGTH + INTENT_LENGTH;
    private static final int PAYLOAD_END = TOTAL_RESPONSE_LENGTH;

    private final byte[] frame;

    public void setIntent(IntentType intentType) {
        // A null argument leaves the current byte unchanged. The request's setIntentIndicator
        // instead maps null to unsubscribe.
        if (null != intentType) {
            this.setIntent(intentType.getValue());
        }
    }
    public void setResponse(ResponseType responseType) {
        if (null != responseType) {
            this.setResponse(responseType.getValue());
        }
    }
    public void setIntent(byte intentType) {
        frame[INTENT_OFFSET] = intentType;
    }
    /**
     * Writes the status byte at offset 0 with no range check, so a value with no ResponseType is
     * stored as given.
     */
    public void setResponse(byte intentType) {
        frame[RESPONSE_OFFSET] = intentType;
    }


    public NotificationServiceSubscriptionResponseMessage() {
        frame = new byte[TOTAL_RESPONSE_LENGTH];
    }

    public byte getIntent() {
        return frame[INTENT_OFFSET];
    }

    public byte[] getPayload() {
        return frame;
    }

    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    private byte getFeatureFlags () {
        return frame[FEATURE_FLAGS_OFFSET];
    }

    public void setFeatureFlags (byte flags) {
        frame[FEATURE_FLAGS_OFFSET] = flags;
    }

    /**
     * Read-modify-write keeps the other flag bits. e.g. 0x06 with true becomes 0x07, and 0x07 with
     * false becomes 0x06.
     */
    public void setPhoneNumberFeatureAvailable(boolean isAvailable) {
        byte currentFlags = getFeatureFlags();

        if (isAvailable) {
            currentFlags |= NotificationServiceSubscriptionMessage.getPhoneNumberFeatureFlag();
        } else {
            currentFlags &= ~NotificationServiceSubscriptionMessage.getPhoneNumberFeatureFlag();
        }

        setFeatureFlags(currentFlags);
    }


    @Override
    @NonNull
    public String toString() {
        // The byte is sign-extended to int, so 0xFF looks up -1, matches no constant and prints
        // "???".
        final ResponseType responseType = ResponseType.getResponseType(getResponse());
        return String.format(Locale.getDefault(),
                "[notification service subscription response] msg id: %1$d, length: %2$d, response: %3$d (%4$s)",
                NotificationServiceSubscriptionMessage.MESSAGE_ID,
                frame.length,
                getResponse(),
                (null == responseType) ? "???" : responseType.name());
    }

    public enum ResponseType {
        SUCCESSFUL(0x00),
        UNSUCCESSFUL_NOT_SUPPORTED(0x01),
        UNSUCCESSFUL_NOT_READY(0x02);

        private final int value;
        private static final SparseArray<ResponseType> dictionary = new SparseArray<>(ResponseType.values().length);

        ResponseType(int value) {
            this.value = value;
        }

        /**
         * The narrowing cast is lossless for the values 0 to 2 used here.
         */
        public byte getValue() {
            return (byte) value;
        }

        public static ResponseType getResponseType(int value) {
            return dictionary.get(value);
        }

        static {
            // Runs after every constant is built; keys are the byte values widened to int.
            for (ResponseType value : ResponseType.values()) {
                dictionary.put(value.getValue(), value);
            }
        }
    }

    public enum IntentType {
        UNSUBSCRIBE(0x00),
        SUBSCRIBE(0x01);

        private final int value;
        private static final SparseArray<IntentType> dictionary = new SparseArray<>(IntentType.values().length);

        IntentType(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) value;
        }

        /**
         * Returns null for any value other than 0 or 1.
         */
        public static IntentType getIntentType(int value) {
            return dictionary.get(value);
        }

        static {
            for (IntentType value : IntentType.values()) {
                dictionary.put(value.getValue(), value);
            }
        }
    }

}
