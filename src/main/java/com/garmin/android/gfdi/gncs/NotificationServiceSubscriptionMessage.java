/*
 * Wraps the frame of a notification service subscription request, message id 5036, reading and
 * writing the intent byte at offset 4 and the feature flag byte at offset 5. One constructor
 * builds a fresh frame from an IntentIndicator, with a fixed length of 8; the other wraps a
 * received MessageBase. GncsManager wraps incoming requests this way and copies their intent and
 * flags into its reply. Feature flags are bit mapped, and only bit 0, phone number support, is
 * tested here.
 */
package com.garmin.android.gfdi.gncs;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class NotificationServiceSubscriptionMessage extends MessageBase
{
    /**
     * GncsManager registers for this id and dispatches on it in onMessageReceived.
     */
    public static final int MESSAGE_ID = 5036;
    /**
     * 8 bytes is offsets 0 to 3, the intent byte, the flag byte, and the two checksum bytes that
     * follow them.
     */
    public static final int FIXED_MESSAGE_LENGTH = 8;
    public static final int INTENT_INDICATOR_OFFSET = 4;
    public static final int INTENT_INDICATOR_LENGTH = 1;
    public static final int FLAG_OFFSET = 5;
    public static final int FLAG_LENGTH = 1;
    /**
     * Evaluates to 6, the first index past the flag byte; getFeatureFlags adds 2 to it to get the
     * minimum length of 8.
     */
    public static final int FIXED_PAYLOAD_END = FLAG_OFFSET + FLAG_LENGTH;

    public enum IntentIndicator
    {
        UNSUBSCRIBE,
        SUBSCRIBE
    }

    public enum PhoneNumberSubscription
    {
        UNAVAILABLE,
        AVAILABLE
    }

    /**
     * Returned instead of frame data for messages too short to carry flags, so every feature bit
     * reads as clear.
     */
    public static final byte FLAG_UNAVAILABLE = 0;

    public static final int PHONE_NUMBER_FEATURE = 1;
    public static final int FUTURE_FEATURE_1 =  2; // 2^1
    public static final int FUTURE_FEATURE_2 =  4; // 2^2
    public static final int FUTURE_FEATURE_3 =  8; // 2^3
    public static final int FUTURE_FEATURE_4 = 16; // 2^4
    public static final int FUTURE_FEATURE_5 = 32; // 2^5
    public static final int FUTURE_FEATURE_6 = 32; // 2^5

    /**
     * A null intent is written as UNSUBSCRIBE by setIntentIndicator.
     */
    public NotificationServiceSubscriptionMessage(IntentIndicator intent)
    {
        super(FIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setIntentIndicator(intent);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    /**
     * Does no length check; getFeatureFlags checks the length, but getIntentIndicator reads offset
     * 4 directly.
     */
    public NotificationServiceSubscriptionMessage(MessageBase copy)
    {
        super(copy);
    }

    /* Gfdi feature flags field. Bit mapped feature flags:
        Bit 0: Set (1) if phone number support is available.
     */
    public byte getFeatureFlags()
    {
        // A length of at least 8 means offset 5 lies before the two checksum bytes. Shorter
        // messages read as having no features.
        if(getMessageLength() >= FIXED_PAYLOAD_END + 2)
        {
            return frame[FLAG_OFFSET];
        }
        else
        {
            return FLAG_UNAVAILABLE;
        }
    }

    public byte getIntentIndicator()
    {
        // The raw byte is returned unchecked, so values other than 0 or 1 pass through to callers
        // and into the response.
        return frame[INTENT_INDICATOR_OFFSET];
    }

    public boolean isPhoneNumberSupportAvailable()
    {
        // Masks bit 0: flags 0x03 give true, while 0x02 gives false.
        return (getFeatureFlags() & PHONE_NUMBER_FEATURE) == PHONE_NUMBER_FEATURE;
    }

    public boolean isSubscribing()
    {
        // SUBSCRIBE has ordinal 1, so only a byte of 1 counts as subscribing, and 0 or any other
        // value reads as unsubscribing; reordering the enum would change this mapping.
        return IntentIndicator.SUBSCRIBE.ordinal() == getIntentIndicator();
    }

    public void setIntentIndicator(IntentIndicator subscriptionIndicator)
    {
        if (subscriptionIndicator == null)
        {
            subscriptionIndicator = IntentIndicator.UNSUBSCRIBE;
        }
        // The ordinal is the wire value: UNSUBSCRIBE is 0 and SUBSCRIBE is 1.
        frame[INTENT_INDICATOR_OFFSET] = (byte)subscriptionIndicator.ordinal();
    }

    public String toString()
    {
        IntentIndicator intent;
        String strIntent;
        if (isSubscribing())
        {
            intent = IntentIndicator.SUBSCRIBE;
            strIntent = "SUBSCRIBE";
        }
        else
        {
            intent = IntentIndicator.UNSUBSCRIBE;
            strIntent = "UNSUBSCRIBE";
        }

        PhoneNumberSubscription pns;
        String phoneNumberSubscription;
        if (isPhoneNumberSupportAvailable())
        {
            pns = PhoneNumberSubscription.AVAILABLE;
            phoneNumberSubscription = "AVAILABLE";
        }
        else
        {
            pns = PhoneNumberSubscription.UNAVAILABLE;
            phoneNumberSubscription = "UNAVAILABLE";
        }

        String description = String.format(Locale.getDefault(), "[notification service subscription] msg id: %1$d, length: %2$d, " +
                                           "intent indicator: %3$s (%5$s), Feature Flag: %4$s (%6$s), crc: 0x%7$04x",
                                           getMessageId(), getMessageLength(), getIntentIndicator(), getFeatureFlags(),
                                           strIntent,
                                           phoneNumberSubscription,
                                           getCrc());
        return description;
    }

    /**
     * Lets the response class build its phone number bit from the same constant.
     */
    public static int getPhoneNumberFeatureFlag()
    {
        return PHONE_NUMBER_FEATURE;
    }
}
