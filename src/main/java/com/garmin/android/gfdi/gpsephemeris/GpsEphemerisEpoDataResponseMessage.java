/*
 * Builds or reads the watch's 10-byte reply to each EPO data segment: after the response header,
 * one response byte at offset 7, followed by the CRC. getResponseType maps that byte to a
 * ResponseType through a lookup table keyed by wire value. A code outside the table yields null,
 * and toString then prints the raw number instead of a name. The no-arg constructor records the
 * EPO data message's MESSAGE_ID as the request message id.
 */
package com.garmin.android.gfdi.gpsephemeris;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * This message is sent from the watch to its companion app in response to an EPO data message from the companion app.
 *
 */
public class GpsEphemerisEpoDataResponseMessage extends ResponseBase {
    public static final int RESPONSE_OFFSET = 7;
    public static final int RESPONSE_LENGTH = 1;

    /**
     * 8 is the end of the one-byte response; MESSAGE_LENGTH adds the two-byte CRC to reach 10.
     */
    public static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH;
    public static final int MESSAGE_LENGTH = 10;

    public GpsEphemerisEpoDataResponseMessage(MessageBase message) {
        super(message);
    }

    public GpsEphemerisEpoDataResponseMessage() {
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);

        setRequestMessageId(GpsEphemerisEpoDataMessage.MESSAGE_ID);
    }

    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    public void setResponse(byte response) {
        frame[RESPONSE_OFFSET] = response;
    }

    public ResponseType getResponseType() {
        // The byte is sign-extended, so a value of 0x80 or above becomes negative and is never
        // found in the table.
        return ResponseType.getResponseType(getResponse());
    }

    @Override
    public String toString() {
        return String.format(
                Locale.getDefault(),
                "[gps ephemeris epo data response] msg id: %1$d, length: %2$d, request msg id: %3$d, response: %4$s, crc: 0x%5$04x",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                getResponseType() != null ? getResponseType().name() : String.valueOf(getResponse()),
                getCrc());
    }

    public enum ResponseType {
        TRANSFER_SUCCESSFUL(0),
        RESEND_LAST_DATA_PACKET(1),
        ABORT_EPHEMERIS_REQUEST(2),
        ERROR_CRC_MISMATCH(3),
        ERROR_DATA_OFFSET_MISMATCH(4);

        /**
         * Filled once, when the enum class is initialised, and sized to the number of constants.
         */
        public static final SparseArray<ResponseType> dictionary = new SparseArray<>(ResponseType.values().length);
        public final int value;

        static {
            // The values 0 to 4 are distinct, so each key maps to exactly one constant.
            for (ResponseType type : ResponseType.values()) {
                dictionary.put(type.value, type);
            }
        }

        ResponseType(int value) {
            this.value = value;
        }

        public static ResponseType getResponseType(int value) {
            // SparseArray.get returns null when no constant has this value.
            return dictionary.get(value);
        }

        /**
         * Narrows the code to a byte so it can be passed straight to setResponse.
         */
        public byte getValue() {
            return (byte) value;
        }
    }
}
