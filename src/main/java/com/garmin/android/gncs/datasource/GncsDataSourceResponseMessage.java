/*
 * Wraps a received byte array as a one-byte GNCS data source response and maps that byte to a
 * ResponseType through a lookup filled once when the enum loads. The wrapper keeps the array it
 * was given rather than a copy, so setResponse writes into the caller's array, and toString prints
 * "???" when the byte matches no type.
 */
package com.garmin.android.gncs.datasource;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Binary representation of the GFDI frame that is sent between the two devices when handling the
 * response to the GncsDataSourceMessage data.
 * <p>
 * Packet containing data responses are sent from remote to host.
 * <p>
 * Message ID #: 5035
 * <p>
 * Encrypted: false
 * <p>
 * +-------------------+ <pre>
 * byte 0 |     Response      |
 *        +-------------------+
 * </pre>
 */
public class GncsDataSourceResponseMessage {

    private static final int RESPONSE_OFFSET = 0;
    private static final int RESPONSE_LENGTH = 1;
    private static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH;

    public enum ResponseType {
        // @formatter:off
                TRANSFER_SUCCESSFUL(0),
                RESEND_LAST_DATA_PACKET(1),
                ABORT_REQUEST(2),
                ERROR_CRC_MISMATCH(3),
                ERROR_DATA_OFFSET_MISMATCH(4);
        // @formatter:on

        private final int value;
        /**
         * Keyed by wire value, so getResponseType(3) gives ERROR_CRC_MISMATCH, while an unlisted
         * value such as 7 gives null.
         */
        private static final SparseArray<ResponseType> dictionary = new SparseArray<>(ResponseType.values().length);

        static {
            for (ResponseType responseType : ResponseType.values()) {
                dictionary.put(responseType.value, responseType);
            }
        }

        ResponseType(int value) {
            this.value = value;
        }

        public byte getValue() {
            // Narrowing is lossless because every defined value lies in 0 to 4.
            return (byte) this.value;
        }

        public static ResponseType getResponseType(int value) {
            return dictionary.get(value);
        }
    }

    private final byte[] frame;

    public GncsDataSourceResponseMessage(byte[] bytes) {
        this.frame = bytes;
    }

    public byte getResponse() {
        // An empty array makes this throw ArrayIndexOutOfBoundsException.
        return this.frame[RESPONSE_OFFSET];
    }

    public void setResponse(ResponseType type) {
        // A null type leaves the stored byte unchanged.
        if (type != null) {
            setResponse(type.getValue());
        }
    }

    public void setResponse(byte value) {
        this.frame[RESPONSE_OFFSET] = value;
    }

    @Override
    @NonNull
    public String toString() {
        // The signed byte is widened to int, so a byte above 127 becomes negative and finds no
        // entry.
        ResponseType type = ResponseType.getResponseType(getResponse());
        return String.format(Locale.getDefault(),
                "[gncs data source response] msg id: %1$d, length: %2$d, response: %3$d (%4$s)",
                GncsDataSourceMessage.MESSAGE_ID,
                this.frame.length,
                this.getResponse(),
                type != null ? type.name() : "???"
        );
    }
}
