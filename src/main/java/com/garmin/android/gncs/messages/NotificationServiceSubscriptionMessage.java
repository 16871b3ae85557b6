/*
 * Wraps a received frame for message id 5036 without copying it. Byte 0 is the intent indicator,
 * read as an IntentIndicator ordinal, and byte 1 holds feature flags whose lowest bit marks phone
 * number support. setIntentIndicator writes into the same array the caller passed in. The response
 * message takes its phone number bit from here.
 */
package com.garmin.android.gncs.messages;

import androidx.annotation.NonNull;

import java.util.Locale;

public class NotificationServiceSubscriptionMessage {

    public static final int MESSAGE_ID = 0x13AC; //5036

    private static final int FIXED_MESSAGE_LENGTH = 0x02;
    private static final int FIXED_PAYLOAD_END = 0x02;
    private static final int INTENT_INDICATOR_OFFSET = 0;
    private static final int INTENT_INDICATOR_LENGTH = 1;
    private static final int FLAG_OFFSET = 1;
    private static final int FLAG_LENGTH = 1;
    private static final int PHONE_NUMBER_FEATURE = 0x01;
    private static final int FUTURE_FEATURE_1 = 0x02;
    private static final int FUTURE_FEATURE_2 = 0x04;
    private static final int FUTURE_FEATURE_3 = 0x08;
    private static final int FUTURE_FEATURE_4 = 0x10;
    private static final int FUTURE_FEATURE_5 = 0x20;
    private static final int FUTURE_FEATURE_6 = 0x20;
    private static final byte FLAG_UNAVAILABLE = 0x00;

    private final byte[] frame;

    public static int getPhoneNumberFeatureFlag() {
        return PHONE_NUMBER_FEATURE;
    }

    /**
     * An empty frame throws ArrayIndexOutOfBoundsException here from getIntentIndicator. A
     * one-byte frame is accepted because the flag byte defaults.
     */
    public NotificationServiceSubscriptionMessage(byte[] frame) {
        this.frame = frame;

        getFeatureFlags();
        getIntentIndicator();
    }

    public byte getFeatureFlags() {
        // A one-byte frame carries no flags and reads as 0, so phone number support reads false.
        if (frame.length > FLAG_OFFSET) {
            return frame[FLAG_OFFSET];
        }
        return FLAG_UNAVAILABLE;
    }

    public byte getIntentIndicator() {
        return frame[INTENT_INDICATOR_OFFSET];
    }

    public boolean isPhoneNumberSupportAvailable() {
        // e.g. flags 0x05 & 0x01 = 0x01 gives true; 0x04 gives false.
        return (getFeatureFlags() & PHONE_NUMBER_FEATURE) == PHONE_NUMBER_FEATURE;
    }

    public boolean isSubscribing() {
        // Only the byte 1 counts as subscribing; 0, 2 or any other value reads as not subscribing.
        return IntentIndicator.SUBSCRIBE.ordinal() == getIntentIndicator();
    }

    public void setIntentIndicator(IntentIndicator intentIndicator) {
        // A null argument writes 0, the UNSUBSCRIBE ordinal.
        if (intentIndicator == null)
            intentIndicator = IntentIndicator.UNSUBSCRIBE;
        frame[INTENT_INDICATOR_OFFSET] = (byte) intentIndicator.ordinal();
    }

    @Override
    @NonNull
    public String toString() {
        // Argument 4 is the flags and argument 5 the intent name, so the placeholder indices do
        // not follow the text order.
        return String.format(Locale.getDefault(),
                "[notification service subscription] msg id: %1$d, length: %2$d, intent indicator: %3$s (%5$s), Feature Flag: %4$s wants raw sms reply(%6$s)",
                MESSAGE_ID,
                frame.length,
                getIntentIndicator(),
                getFeatureFlags(),
                (isSubscribing() ? IntentIndicator.SUBSCRIBE : IntentIndicator.UNSUBSCRIBE).name(),
                (isPhoneNumberSupportAvailable() ? PhoneNumberSubscription.AVAILABLE : PhoneNumberSubscription.UNAVAILABLE).name());
    }

    public enum IntentIndicator {
        UNSUBSCRIBE,
        SUBSCRIBE;
    }

    public enum PhoneNumberSubscription {
        UNAVAILABLE,
        AVAILABLE;
    }

}
