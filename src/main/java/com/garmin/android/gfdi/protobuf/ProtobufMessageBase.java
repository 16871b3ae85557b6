/*
 * Lays out one chunk of a larger protobuf in a GFDI frame: a 2-byte request id at byte 4, the
 * chunk's offset into the whole protobuf at 6, the whole protobuf's length at 10, the chunk length
 * at 14, then the chunk bytes from 18. populateData fills every header field and copies one chunk
 * from a larger buffer, and the getters read the same fields back from a received frame. The
 * message length counts 20 fixed bytes plus the chunk.
 */
package com.garmin.android.gfdi.protobuf;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

public abstract class ProtobufMessageBase extends MessageBase {

    public static final int REQUEST_ID_LENGTH = 2;
    public static final int TOTAL_PROTOBUF_LENGTH_LENGTH = 4;
    public static final int PROTOBUF_DATA_OFFSET_LENGTH= 4;
    public static final int MSG_PROTOBUF_LENGTH_LENGTH = 4;

    public static final int REQUEST_ID_OFFSET = 4;
    public static final int TOTAL_PROTOBUF_LENGTH_OFFSET = 10;
    public static final int PROTOBUF_DATA_OFFSET_OFFSET = 6;
    public static final int MSG_PROTOBUF_LENGTH_OFFSET = 14;
    public static final int PROTOBUF_PAYLOAD_OFFSET = 18;

    /**
     * Eighteen bytes before the chunk plus two more after it, so a frame holding an n-byte chunk
     * has length n + 20.
     */
    public static final int FIXED_MESSAGE_LENGTH = 20;
    public static final int FIXED_PAYLOAD_END = 18;

    public ProtobufMessageBase(int maxGfdiMessageLength) {
        super(maxGfdiMessageLength);

        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public ProtobufMessageBase(byte[] protobufPayload, int maxGfdiMessageLength) {
        super(maxGfdiMessageLength);

        setProtobufPayload(protobufPayload);
    }

    public ProtobufMessageBase(MessageBase wrapperMessage) {
        super(wrapperMessage);
    }

    public long getDataOffset() {
        return getFourByteValue(PROTOBUF_DATA_OFFSET_OFFSET);
    }

    public long getProtobufDataLength() {
        return getFourByteValue(MSG_PROTOBUF_LENGTH_OFFSET);
    }

    /**
     * Derives the chunk size from the message length, so a length of 20 yields an empty array and
     * a length under 20 throws NegativeArraySizeException.
     */
    public byte[] getProtobufPayload() {
        byte[] protobufPayload = new byte[getMessageLength() - FIXED_MESSAGE_LENGTH];

        System.arraycopy(frame, FIXED_PAYLOAD_END, protobufPayload, 0, protobufPayload.length);

        return protobufPayload;
    }

    public int getRequestId() {
        return getTwoByteValue(REQUEST_ID_OFFSET);
    }

    public long getTotalProtobufLength() {
        return getFourByteValue(TOTAL_PROTOBUF_LENGTH_OFFSET);
    }

    /**
     * Fills this message with the chunk of data that starts at currentOffset and returns its size,
     * or -1 for null or empty data or an offset outside it. Example: 500 bytes and a 256-byte
     * maximum give 236-byte chunks at offsets 0 and 236, then 28 bytes at offset 472, because 472
     * + 236 reaches 500.
     */
    public int populateData(byte[] data, int requestId, int currentOffset, int maxGfdiMessageLength) {
        if (data == null || data.length <= 0 || currentOffset < 0 || currentOffset >= data.length) {
            return -1;
        }

        // Chunking
        int maxPayloadToSend = getMaxPayloadSize(maxGfdiMessageLength);
        int payloadToSend = ((currentOffset + maxPayloadToSend) >= data.length) ? (data.length - currentOffset) : maxPayloadToSend;

        // Set values
        setTotalProtobufLength(data.length);
        setProtobufDataLength(payloadToSend);
        setDataOffset(currentOffset);
        setRequestId(requestId);

        byte[] protobufPayloadToSend = new byte[payloadToSend];
        System.arraycopy(data, currentOffset, protobufPayloadToSend, 0, payloadToSend);
        setProtobufPayload(protobufPayloadToSend);

        // frame message length
        setMessageLength(protobufPayloadToSend.length + FIXED_MESSAGE_LENGTH);

        return payloadToSend;
    }

    public void setDataOffset(long dataOffset) {
        setFourByteValue(PROTOBUF_DATA_OFFSET_OFFSET, dataOffset);
    }

    public void setProtobufDataLength(long protobufDataLength) {
        setFourByteValue(MSG_PROTOBUF_LENGTH_OFFSET, protobufDataLength);
    }

    /**
     * Copies the chunk into the frame from byte 18 and sets the length to match, while null leaves
     * only the fixed 20 bytes. The frame needs room past byte 18 for the whole chunk, or arraycopy
     * throws.
     */
    private void setProtobufPayload(byte[] payload) {
        if (payload != null) {
            System.arraycopy(payload, 0, frame, FIXED_PAYLOAD_END, payload.length);
            setMessageLength(FIXED_MESSAGE_LENGTH + payload.length);
        } else {
            setMessageLength(FIXED_MESSAGE_LENGTH);
        }
    }

    public void setRequestId(int requestId) {
        setTwoByteValue(REQUEST_ID_OFFSET, requestId);
    }

    public void setTotalProtobufLength(long totalProtobufLength) {
        setFourByteValue(TOTAL_PROTOBUF_LENGTH_OFFSET, totalProtobufLength);
    }

    private int getMaxPayloadSize(int gfdiMaxLength) {
        return gfdiMaxLength - FIXED_MESSAGE_LENGTH;
    }

    /**
     * Reports the chunk length field rather than the total, and dumps getPayload from MessageBase
     * rather than getProtobufPayload.
     */
    @Override
    public String toString() {
        String output = "[protobuf message base] ";

        output += String.format(Locale.ENGLISH, "msg id: %d, length: %d, payload size: %d, data offset: %d, payload: %s, crc: 0x%04x",
                getMessageId(),
                getMessageLength(),
                getProtobufDataLength(),
                getDataOffset(),
                DumpByteUtil.arrayToHexString(getPayload()),
                getCrc());

        return output;
    }
}
