/*
 * Builds and reads the message reporting that an automatic LiveTrack start failed, whose payload
 * is a single reason byte at frame offset 4. The nested Reason enum maps each byte code to a
 * constant through a lookup table filled once when the enum loads, and toString uses that table to
 * print the code's name. A Reason is written through the enum overload of setReason, which writes
 * the raw byte -1 when given null.
 */
package com.garmin.android.gfdi.livetrack;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class AutoStartTrackingFailureMessage extends MessageBase {
    public enum Reason {
        GENERAL_AUTO_START_FAILURE(1),
        AUTO_START_TRACKING_REQUEST_BEING_PROCESSED(2),
        AUTO_START_TRACKING_REQUEST_NOT_FROM_TARGETED_DEVICE(3),
        TRACKING_ALREADY_IN_PROGRESS(4),
        NETWORK_UNAVAILABLE(5),
        SHARING_FAILURE(6);

        public final byte value;

        /**
         * Keyed by each constant's byte code; a code with no entry, such as 7 or -1, resolves to
         * null rather than throwing.
         */
        public static final SparseArray<Reason> lookupByValue = new SparseArray<>(Reason.values().length);

        static {
            for (Reason reason : Reason.values()) {
                lookupByValue.put(reason.value, reason);
            }
        }

        Reason(int value) {
            this.value = (byte) value;
        }

        public static Reason resolveReasonByValue(byte value) {
            return lookupByValue.get(value);
        }

        public byte getValue() {
            return value;
        }
    }

    public static final int MESSAGE_ID = 5048; // 0x13b8

    public static final int sFIXED_MESSAGE_LENGTH = 7;
    public static final int sSYSTEM_EVENT_TYPE_OFFSET = 4;
    public static final int sSYSTEM_EVENT_TYPE_LENGTH = 1;
    /**
     * Evaluates to 5, the first offset after the one-byte reason, inside the 7-byte frame set up
     * by the building constructor.
     */
    public static final int sFIXED_PAYLOAD_END = sSYSTEM_EVENT_TYPE_OFFSET + sSYSTEM_EVENT_TYPE_LENGTH;

    public AutoStartTrackingFailureMessage(MessageBase base) {
        super(base);
    }

    public AutoStartTrackingFailureMessage(AutoStartTrackingFailureMessage.Reason reason) {
        super(sFIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setReason(reason);
    }

    public byte getReason() {
        return frame[sSYSTEM_EVENT_TYPE_OFFSET];
    }

    public void setReason(byte value) {
        frame[sSYSTEM_EVENT_TYPE_OFFSET] = value;
    }

    public void setReason(AutoStartTrackingFailureMessage.Reason reason) {
        if (reason != null) {
            setReason(reason.getValue());
        } else {
            // A null reason stores 0xFF, which matches no Reason, so toString then prints -1
            // (null).
            setReason((byte) -1);
        }
    }

    @Override
    public String toString() {
        Reason reason = Reason.resolveReasonByValue(getReason());
        // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device locale is, unlike
        // the other messages in this package, which use the default locale.
        return String.format(Locale.ENGLISH, "[auto start tracking failure] msg id: %1$d, length: %2$d, reason: %3$d (%4$s), crc: 0x%5$04x",
                getMessageId(),
                getMessageLength(),
                getReason(),
                reason != null ? reason.name() : "null",
                getCrc());
    }
}
