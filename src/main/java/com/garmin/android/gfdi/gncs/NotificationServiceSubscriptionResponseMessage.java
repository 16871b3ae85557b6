/*
 * Builds and reads the reply to a notification service subscription request, a 12-byte frame with
 * the response status, intent and feature flags at offsets 7, 8 and 9. The no-argument constructor
 * sets the length and the request id 5036, and GncsManager then writes the response, copies the
 * request's intent and flags, and sends it. The nested enums map wire values to names through
 * SparseArray lookups that return null for unmapped values, in which case toString prints "???".
 */
package com.garmin.android.gfdi.gncs;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class NotificationServiceSubscriptionResponseMessage extends ResponseBase
{
    public enum IntentType
    {
        UNSUBSCRIBE(0),
        SUBSCRIBE(1);

        /**
         * Filled once in the static block below, keyed by each constant's byte value widened to
         * int.
         */
        public static final SparseArray<IntentType> dictionary = new SparseArray<IntentType>(IntentType.values().length);

        static
        {
            for(IntentType type: IntentType.values())
            {
                dictionary.put(type.getValue(), type);
            }
        }

        public final int value;

        IntentType(int v)
        {
            value = v;
        }

        public static IntentType getIntentType(int value)
        {
            // Returns null for any value other than 0 or 1, since SparseArray.get yields null for
            // a missing key.
            return dictionary.get(value);
        }

        public byte getValue()
        {
            return (byte)value;
        }
    }

    /**
     * GncsManager sends SUCCESSFUL once its handshake is complete and UNSUCCESSFUL_NOT_READY
     * before that; values 0 to 2 go into the response byte.
     */
    public enum ResponseType
    {
        SUCCESSFUL(0),
        UNSUCCESSFUL_NOT_SUPPORTED(1),
        UNSUCCESSFUL_NOT_READY(2);

        public static final SparseArray<ResponseType> dictionary = new SparseArray<ResponseType>(ResponseType.values().length);

        static
        {
            for(ResponseType type: ResponseType.values())
            {
                dictionary.put(type.getValue(), type);
            }
        }

        public final int value;

        ResponseType(int v)
        {
            value = v;
        }

        public static ResponseType getResponseType(int value)
        {
            // A response byte of 5, or 0xFF sign-extended to -1, has no key and yields null.
            return dictionary.get(value);
        }

        public byte getValue()
        {
            return (byte) value;
        }
    }

    /**
     * PAYLOAD_END works out to 10, which leaves two bytes of the 12 after the three response
     * bytes.
     */
    public static final int MESSAGE_LENGTH = 12;
    //response, intent & feature flags
    public static final int RESPONSE_OFFSET = 7;
    public static final int RESPONSE_STATUS_LENGTH = 1;
    public static final int TOTAL_RESPONSE_LENGTH = 3;
    /**
     * Works out to offset 8, then FEATURE_FLAGS_OFFSET is 9.
     */
    public static final int INTENT_OFFSET = RESPONSE_OFFSET + RESPONSE_STATUS_LENGTH;
    public static final int INTENT_LENGTH = 1;
    public static final int FEATURE_FLAGS_OFFSET = INTENT_OFFSET + INTENT_LENGTH;
    public static final int FEATURE_FLAGS_LENGTH = 1;
    public static final int PAYLOAD_END = RESPONSE_OFFSET + TOTAL_RESPONSE_LENGTH;

    public NotificationServiceSubscriptionResponseMessage()
    {
        // Only the length and the answered request id are set; the response, intent and flags are
        // left for callers to write.
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);
        setRequestMessageId(NotificationServiceSubscriptionMessage.MESSAGE_ID);
    }

    /**
     * Wraps an existing frame without checking that it is long enough for offsets 7 to 9.
     */
    public NotificationServiceSubscriptionResponseMessage(MessageBase messageBase)
    {
        super(messageBase);
    }

    /* Gfdi feature flags field. Bit mapped feature flags:
        Bit 0: Set (1) if phone number support is available.
     */
    private byte getFeatureFlags()
    {
        // Private, and read only by setPhoneNumberFeatureAvailable so that it can preserve the
        // other bits.
        return frame[FEATURE_FLAGS_OFFSET];
    }

    public byte getIntent()
    {
        return frame[INTENT_OFFSET];
    }

    public byte getResponse()
    {
        return frame[RESPONSE_OFFSET];
    }

    public void setFeatureFlags(byte flags)
    {
        frame[FEATURE_FLAGS_OFFSET] = flags;
    }

    /**
     * A null type is ignored, leaving the intent byte unchanged.
     */
    public void setIntent(IntentType type)
    {
        if (type != null)
        {
            setIntent(type.getValue());
        }
    }

    public void setPhoneNumberFeatureAvailable(boolean available)
    {
        // Read-modify-write touches only bit 0: flags 0x06 with available become 0x07, and 0x07
        // without it become 0x06.
        byte currentFlags = getFeatureFlags();

        if (available)
        {
            currentFlags |= NotificationServiceSubscriptionMessage.getPhoneNumberFeatureFlag();
        }
        else
        {
            // The compound assignment narrows the int mask result back to byte implicitly.
            currentFlags &= ~NotificationServiceSubscriptionMessage.getPhoneNumberFeatureFlag();
        }

        setFeatureFlags(currentFlags);
    }

    /**
     * A null type is ignored, leaving the response byte unchanged.
     */
    public void setResponse(ResponseType type)
    {
        if (type != null)
        {
            setResponse(type.getValue());
        }
    }

    public String toString()
    {
        // The byte is widened with sign extension before the lookup, so negative bytes never
        // match.
        ResponseType responseType = ResponseType.getResponseType(getResponse());
        String strResponseMessage = responseType != null ? responseType.name() : "???";

        return String.format(Locale.getDefault(), "[notification service subscription response] msg id: %1$d, length: %2$d, " +
                                                  "request msg id: %3$d, msg status: %4$s, response: %5$d (%6$s), crc: 0x%7$04x",
                                                   getMessageId(), getMessageLength(), getRequestMessageId(),
                                                   ResponseBase.messageStatusToString(getMessageStatus()), getResponse(),
                                                   strResponseMessage, getCrc());
    }

    /**
     * GncsManager calls this overload with the request's raw intent byte, so values outside
     * IntentType are echoed back unchanged.
     */
    public void setIntent(byte intent)
    {
        frame[INTENT_OFFSET] = intent;
    }

    public void setResponse(byte response)
    {
        // The ResponseType overload delegates here, so this is the only place the response byte is
        // written.
        frame[RESPONSE_OFFSET] = response;
    }
}
