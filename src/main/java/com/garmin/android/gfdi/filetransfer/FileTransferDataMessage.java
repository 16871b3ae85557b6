/*
 * Carries one chunk of file contents: a frame with flags, a file CRC, the chunk's byte offset in
 * the file, and data bytes from frame byte 11 on. The int constructor sizes the frame but declares
 * only the 13 fixed bytes; setData then fills it, either from an array or from a stream. The
 * stream version skips to the requested offset, reads as much as fits, records the real length and
 * computes the chunk CRC from a given seed, and getData uses the declared length to decide how
 * many bytes belong to the chunk.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

import java.io.IOException;
import java.io.InputStream;

public class FileTransferDataMessage extends MessageBase {
    public static final int MESSAGE_ID = 0x138c;

    public static final int sFLAGS_OFFSET = 4;
    public static final int sFILE_CRC_OFFSET = 5;
    public static final int sDATA_OFFSET_OFFSET = 7;
    public static final int sFIXED_PAYLOAD_END = 11;

    /**
     * Declared length with no data: fields through byte 10 plus two more bytes, so data length =
     * message length - 13.
     */
    public static final int sFIXED_MESSAGE_LENGTH = 13;
    public static final int DATA_OFFSET = 11;

    public FileTransferDataMessage(int messageLength) {
        super(messageLength);
        // The declared length starts at the fixed 13 whatever frame size was passed; setData
        // raises it.
        setMessageLength(sFIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
    }

    public FileTransferDataMessage(MessageBase base) {
        super(base);
    }

    public int getFlags() {
        return frame[sFLAGS_OFFSET] & 0xFF;
    }

    public void setFlags(int flags) {
        frame[sFLAGS_OFFSET] = (byte) flags;
    }

    public short getFileCrc() {
        return getShort(sFILE_CRC_OFFSET);
    }

    public void setFileCrc(short crc) {
        setShort(sFILE_CRC_OFFSET, crc);
    }

    public long getDataOffset() {
        return getFourByteValue(sDATA_OFFSET_OFFSET);
    }

    public void setDataOffset(long offset) {
        setFourByteValue(sDATA_OFFSET_OFFSET, offset);
    }

    public byte[] getData() {
        // The declared data length is clamped to what the frame holds past byte 11 and never drops
        // below 0: length 113 in a 200-byte frame yields 100 bytes, in a 60-byte frame 49, and a
        // length under 13 yields an empty array.
        final int declaredLength = getMessageLength() - sFIXED_MESSAGE_LENGTH;
        final int length = Math.max(0, Math.min(declaredLength, frame.length - sFIXED_PAYLOAD_END));
        byte[] data = new byte[length];
        System.arraycopy(frame, sFIXED_PAYLOAD_END, data, 0, length);
        return data;
    }

    public void setData(byte[] data) {
        final int length = data.length;
        // A null array throws NullPointerException, and one longer than the space after byte 11
        // throws IndexOutOfBoundsException; the file CRC field is not touched here.
        System.arraycopy(data, 0, frame, sFIXED_PAYLOAD_END, length);
        setMessageLength(sFIXED_MESSAGE_LENGTH + length);
    }

    public void setData(InputStream input, long offset, short crcSeed, int maxSize)
            throws IOException {

        // offset counts from the stream's current position, so the stream must sit at the start of
        // the file for offset to mean a file position.
        long skipCount = offset;
        do {
            long skipped = input.skip(skipCount);
            // skip may return 0 before the end of the stream, so one byte is read to tell a stall
            // from the end and is counted as skipped; with offset 0 the loop runs once and neither
            // skips nor reads.
            if (skipped <= 0 && skipCount > 0) {
                if (input.read() == -1) {
                    throw new IOException("Encountered end of stream while skipping to offset");
                }
                skipped = 1;
            }
            skipCount -= skipped;
        } while (skipCount > 0);

        // Room for data is the size limit less the 13 fixed bytes; a maxSize of 512 allows up to
        // 499 bytes, and a single read may return fewer.
        int bufferSpace = maxSize - sFIXED_MESSAGE_LENGTH;

        int bytesRead = input.read(frame, sFIXED_PAYLOAD_END, bufferSpace);
        if (bytesRead != -1) {
            // The declared length and the CRC cover only the bytes actually read, with the CRC
            // starting from crcSeed; the data offset field is left for setDataOffset.
            setMessageLength(sFIXED_MESSAGE_LENGTH + bytesRead);
            setFileCrc(MessageBase.calculateCrc(frame, sFIXED_PAYLOAD_END, bytesRead, crcSeed));
        } else {
            throw new IOException("Encountered end of stream while trying to read data");
        }
    }

    public String toString() {
        return String.format("[file transfer data] msg id: %1$d, length: %2$d, flags: %3$d, file crc: 0x%4$04x, data offset: %5$d, crc: 0x%6$04x", getMessageId(),
                getMessageLength(), getFlags(), getFileCrc(), getDataOffset(), getCrc());
    }
}
