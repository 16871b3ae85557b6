package com.garmin.android.gncs.datasource;

import androidx.annotation.NonNull;

import annotations.CommonUtils;

import app.util5.AppHelpers;

import com.garmin.fit.u0_2;

import java.util.Locale;

/**
 * Binary representation of the GFDI frame data. This class is also responsible for populating the
 * Data and CRC field that is included as part of the message payload
 * <p>
 * Packet containing data are sent from host to remote
 * <p>
 * Message ID #: 5035
 * <p>
 * Encrypted: true
 * <p>
 * +-------------------+ <pre>
 * byte 0 |                   |
 *        +  AncsPayloadSize  +
 * byte 1 |                   |
 *        +-------------------+
 * byte 2 |                   |
 *        +   CRC Of Data     +  (updated seed used to CRC actual transfer file data)
 * byte 3 |                   |
 *        +-------------------+
 * byte 4 |                   |
 *        +  Current Offset   +
 * byte 5 |                   |
 *        +-------------------+
 * </pre>
 */
public class GncsDataSourceMessage {
    /**
     * GNCS data source message id
     */
    public static final int MESSAGE_ID = 5035;

    /**
     * Each header field is two bytes, little-endian; changing a length shifts every offset derived
     * below.
     */
    private final static int DATA_OFFSET_LENGTH = 2;
    private final static int TRANSFERRED_DATA_CRC_LENGTH = 2;
    private final static int ANCS_PAYLOAD_SIZE_LENGTH = 2;

    /**
     * +-------------------+ <pre>
     * byte 0 |                   |
     *        +  AncsPayloadSize  +
     * byte 1 |                   |
     *        +-------------------+
     * byte 2 |                   |
     *        +   CRC Of Data     +  (updated seed used to CRC actual transfer file data)
     * byte 3 |                   |
     *        +-------------------+
     * byte 4 |                   |
     *        +  Current Offset   +
     * byte 5 |                   |
     *        +-------------------+
     * </pre>
     */
    public final static int ANCS_PAYLOAD_SIZE_OFFSET = 0;
    /**
     * Offsets work out to payload size at 0, CRC at 2, data offset at 4 and payload at 6.
     */
    private final static int TRANSFERRED_DATA_CRC_OFFSET = ANCS_PAYLOAD_SIZE_OFFSET + ANCS_PAYLOAD_SIZE_LENGTH;
    public final static int DATA_OFFSET_OFFSET = TRANSFERRED_DATA_CRC_OFFSET + TRANSFERRED_DATA_CRC_LENGTH;
    public final static int ANCS_PAYLOAD_OFFSET = DATA_OFFSET_OFFSET + DATA_OFFSET_LENGTH;

    /**
     * Six header bytes come before any payload, and a frame is never shorter than this once
     * populated.
     */
    public final static int FIXED_MESSAGE_LENGTH = ANCS_PAYLOAD_OFFSET;

    private final static int FIXED_PAYLOAD_END = ANCS_PAYLOAD_OFFSET;

    /**
     * Total ANCS payloads above 8192 bytes are rejected by populateDataAndCrc, which also keeps
     * the size within the two-byte field.
     */
    public final static int MAX_ANCS_PAYLOAD_SIZE = 8192;

    private final byte[] frame;
    private int messageLength;

    /**
     * When CommonUtils#xxteaEncrypt is used to encrypt the data, it may have to add
     * padding, which can be up to 4 bytes.
     */
    private static final int MAX_GNCS_ENCRYPTION_OVERHEAD = 4;

    /**
     * The frame buffer is fixed at this size, and messageLength later shrinks to what was actually
     * filled; populateDataAndCrc must get this same size as messageSize.
     */
    public GncsDataSourceMessage(int messageLength) {
        this.frame = new byte[messageLength];
        this.messageLength = messageLength;
    }

    public int getTwoByteValue(int startIndex) {
        return getTwoByteValue(frame, startIndex);
    }

    /**
     * Little-endian read returning 0..65535, e.g. {0x34, 0x12} gives 0x1234. Needs startIndex + 1
     * within the array.
     */
    public static int getTwoByteValue(byte[] bytes, int startIndex) {
        int value = 0;
        // need to use & 0xff to convert byte to unsigned value
        value = bytes[startIndex] & 0xff;
        // need to use & 0xff00 to convert the byte to approriate spot (byte is only 8 bits, int
        // is 32 bits)
        value |= bytes[startIndex + 1] << 8 & 0xff00;
        return value;
    }

    /**
     * Keeps only the low 16 bits, low byte first, e.g. 8192 is written as 0x00, 0x20.
     */
    public void setTwoByteValue(int startIndex, int value) {
        frame[startIndex] = (byte) value;
        frame[startIndex + 1] = (byte) (value >> 8);
    }

    /**
     * Room left for a chunk after the 6-byte header and the 4 bytes reserved for encryption
     * padding, e.g. 256 gives 246.
     */
    private int getMaxAncsPayloadSizeInMessage(int messageSize) {
        return messageSize - FIXED_MESSAGE_LENGTH - MAX_GNCS_ENCRYPTION_OVERHEAD;
    }

    /**
     * A null payload leaves a header-only frame. A payload longer than the frame minus 6 bytes
     * makes arraycopy throw.
     */
    private void setAncsPayload(byte[] payload) {
        if (payload != null) {
            System.arraycopy(payload, 0, this.frame, ANCS_PAYLOAD_OFFSET, payload.length);
            messageLength = ANCS_PAYLOAD_OFFSET + payload.length;
        } else {
            messageLength = FIXED_PAYLOAD_END;
        }
    }

    private void setAncsPayloadSize(int value) {
        setTwoByteValue(ANCS_PAYLOAD_SIZE_OFFSET, value);
    }

    private void setDataOffset(int value) {
        setTwoByteValue(DATA_OFFSET_OFFSET, value);
    }

    private void setTransferredDataCrc(int value) {
        setTwoByteValue(TRANSFERRED_DATA_CRC_OFFSET, value);
    }

    public byte[] getAncsPayload() {
        // The length comes from messageLength, so before populateDataAndCrc this returns the whole
        // zeroed body.
        byte[] payload = new byte[messageLength - ANCS_PAYLOAD_OFFSET];
        System.arraycopy(frame, ANCS_PAYLOAD_OFFSET, payload, 0, payload.length);
        return payload;
    }

    public int getAncsPayloadSize() {
        return getTwoByteValue(ANCS_PAYLOAD_SIZE_OFFSET);
    }

    public int getDataOffset() {
        return getTwoByteValue(DATA_OFFSET_OFFSET);
    }

    public int getTransferredDataCrc() {
        return getTwoByteValue(TRANSFERRED_DATA_CRC_OFFSET);
    }

    /**
     * Populate the GFDI frame payload data field and update its CRC.
     * <p>
     * IMPORTANT: The messageSize parameter should be passed using the same length as what was
     * previously passed into the GncsDataSourceMessage constructor.
     *
     * @param ancsPayload     the ANCS payload to send.
     * @param currDataOffset  the data offset.
     * @param prevTransferCrc the current CRC value.
     * @param sessionKey      the key for encrypting the ANCS data.
     * @param messageSize     total size of this AncsData to send.
     * @return the number of ANCS payload bytes included in this frame, or -1 if the arguments are invalid
     * @throws ArrayIndexOutOfBoundsException
     */
    public int populateDataAndCrc(byte[] ancsPayload,
                                  int currDataOffset,
                                  int prevTransferCrc,
                                  byte[] sessionKey,
                                  int messageSize) {
        // Offsets must point inside the payload, so a finished transfer (offset equal to the
        // length) returns -1 rather than an empty frame.
        if (ancsPayload == null
                || ancsPayload.length <= 0
                || ancsPayload.length > MAX_ANCS_PAYLOAD_SIZE
                || currDataOffset < 0
                || currDataOffset >= ancsPayload.length) {
            return -1;
        }

        int currAncsPayloadLength = getMaxAncsPayloadSizeInMessage(messageSize);

        // Clips the last chunk to what remains, e.g. payload 600, offset 492, room 246 gives 108.
        if ((currDataOffset + currAncsPayloadLength) >= ancsPayload.length) {
            //if the currDataOffset + maxAncsPayloadSizeInMessage would go out of bounds
            //then set currAncsPayloadLength to whatever space remaining
            currAncsPayloadLength = ancsPayload.length - currDataOffset;
        }

        // Carries the size of the whole payload, not of this chunk, so the receiver knows when the
        // transfer ends.
        setAncsPayloadSize(ancsPayload.length);
        setDataOffset(currDataOffset);

        int payloadLength;

        byte[] chunk = new byte[currAncsPayloadLength];
        System.arraycopy(ancsPayload, currDataOffset, chunk, 0, chunk.length);

        if (sessionKey != null) {
            // The encrypted chunk may be up to 4 bytes longer than the plain one; the reservation
            // in getMaxAncsPayloadSizeInMessage keeps it inside the frame.
            byte[] chunkEncrypted = CommonUtils.xxteaEncrypt(currAncsPayloadLength, true, chunk, sessionKey);
            payloadLength = chunkEncrypted.length;
            setAncsPayload(chunkEncrypted);
        } else {
            payloadLength = currAncsPayloadLength;
            setAncsPayload(chunk);
        }

        // Uses the stored byte count, which is the encrypted length when a key is given, so the
        // CRC and toByteArray cover exactly the bytes sent.
        messageLength = FIXED_PAYLOAD_END + payloadLength;

        // CRC the included payload data.
        int crc = (short) prevTransferCrc;
        // Starts from the previous frame's value and feeds every payload byte as placed in the
        // frame, encrypted bytes included, so the value chains across the whole transfer.
        for (int i = FIXED_PAYLOAD_END; i < messageLength; i++) {
            crc = u0_2.a(crc, frame[i]);
        }
        // Only the low 16 bits are stored. getTransferredDataCrc reads them back unsigned, and the
        // sender passes that as the seed for the next frame.
        setTransferredDataCrc((short) crc);

        // Return the number of bytes of ANCS payload included with this frame.
        return currAncsPayloadLength;
    }

    /**
     * At this point, the object will be properly serialized for sending over to GFDI.
     *
     * @return the byte array data for this object
     */
    public byte[] toByteArray() {
        // Copies only the filled part, so unused frame capacity is never sent.
        byte[] dst = new byte[this.messageLength];
        System.arraycopy(frame, 0, dst, 0, dst.length);
        return dst;
    }

    @Override
    @NonNull
    public String toString() {
        // A fixed locale keeps the log format independent of device settings.
        return String.format(Locale.ENGLISH,
                "[gncs data source] msg id: %1$d, length: %2$d, ancs payload size: %3$d, transferred data crc: 0x%4$04x, data offset: %5$d, ancs payload: %6$s",
                MESSAGE_ID,
                messageLength,
                getAncsPayloadSize(),
                getTransferredDataCrc(),
                getDataOffset(),
                AppHelpers.toHexString(this.getAncsPayload())
        );
    }
}
