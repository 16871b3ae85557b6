/*
 * Builds and reads the fixed 17-byte acknowledgement for a protobuf chunk. It echoes the chunk's
 * 2-byte request id at byte 7 and its 4-byte data offset at 9, then carries a one-byte status at
 * 13 and a one-byte error code at 14. The nested enums map those byte values back to named
 * constants through lookup tables filled once when each enum loads.
 */
package com.garmin.android.gfdi.protobuf;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

public class ProtobufResponseMessageBase extends ResponseBase {

    public static final int REQUEST_ID_LENGTH = 2;
    public static final int PROTOBUF_DATA_OFFSET_LENGTH = 4;
    public static final int STATUS_LENGTH = 1;
    public static final int ERROR_LENGTH = 1;

    public static final int REQUEST_ID_OFFSET = 7;
    public static final int PROTOBUF_DATA_OFFSET_OFFSET = 9;
    public static final int STATUS_OFFSET = 13;
    public static final int ERROR_OFFSET = 14;

    public static final int MESSAGE_LENGTH = 17;

    public ProtobufResponseMessageBase() {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
    }

    public ProtobufResponseMessageBase(MessageBase wrapperMessage) {
        super(wrapperMessage);
    }

    public long getDataOffset() {
        return getFourByteValue(PROTOBUF_DATA_OFFSET_OFFSET);
    }

    /**
     * Frame bytes are signed, so an error code written as 200 reads back as -56, while a code
     * written as 101 reads back as 101.
     */
    public int getError() {
        return frame[ERROR_OFFSET];
    }

    public int getRequestId() {
        return getTwoByteValue(REQUEST_ID_OFFSET);
    }

    public int getStatus() {
        return frame[STATUS_OFFSET];
    }

    public void setDataOffset(long dataOffset) {
        setFourByteValue(PROTOBUF_DATA_OFFSET_OFFSET, dataOffset);
    }

    /**
     * Keeps only the low 8 bits, so 201 is stored as the byte 0xC9.
     */
    public void setError(int error) {
        frame[ERROR_OFFSET] = (byte) error;
    }

    public void setRequestId(int requestId) {
        setTwoByteValue(REQUEST_ID_OFFSET, requestId);
    }

    public void setStatus(int status) {
        frame[STATUS_OFFSET] = (byte) status;
    }

    @Override
    public String toString() {
        String output = "[protobuf message base] ";

        // A frame too short to hold the offset field makes getDataOffset throw; -1 is printed
        // instead so the rest of the line is still built.
        long dataOffset;
        try {
            dataOffset = getDataOffset();
        } catch (ArrayIndexOutOfBoundsException ex) {
            dataOffset = -1;
        }

        output += String.format(Locale.ENGLISH, "msg id: %d, length: %d, data offset: %d, payload: %s, crc: 0x%04x",
                getMessageId(),
                getMessageLength(),
                dataOffset,
                DumpByteUtil.arrayToHexString(getPayload()),
                getCrc());

        return output;
    }

    public enum StatusType {
        SUCCESS(0),
        CANCEL(1);

        public final int value;

        StatusType(int val) {
            value = val;
        }

        public byte getValue() {
            return (byte) value;
        }

        // Lookup table
        public static final SparseArray<StatusType> dictionary;

        static {
            // Sized to the number of constants; if two constants shared a value, the later one
            // would win.
            dictionary = new SparseArray<>(values().length);
            for (StatusType r : values()) {
                dictionary.put(r.value, r);
            }
        }

        // Returns the Status type based on the value provided
        public static StatusType getStatusType(int value) {
            return dictionary.get(value);
        }
    }

    public enum ErrorType {
        NO_ERROR(0),
        UNKNOWN_REQUEST_ID(100),
        DUPLICATE_PACKET(101),
        MISSING_PACKET(102),
        EXCEEDED_TOTAL_PROTOBUF_LENGTH(103),
        PROTOBUF_PARSE_ERROR(200),
        UNKNOWN_PROTOBUF_MESSAGE(201);

        public final int value;

        ErrorType(int val) {
            value = val;
        }

        public byte getValue() {
            return (byte) value;
        }

        // Lookup table
        public static final SparseArray<ErrorType> dictionary;

        static {
            dictionary = new SparseArray<>(values().length);
            for (ErrorType r : values()) {
                dictionary.put(r.value, r);
            }
        }

        // Returns the Error type based on the value provided
        public static ErrorType getErrorType(int value) {
            return dictionary.get(value);
        }
    }
}
