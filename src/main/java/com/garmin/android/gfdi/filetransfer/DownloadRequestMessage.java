/*
 * Builds or reads a download request: a fixed 20-byte frame whose payload names a file index, the
 * byte offset and size to fetch, a request type, a CRC seed and flags. The no-argument constructor
 * prepares an outgoing request with its id set, while the MessageBase constructor reads a received
 * message through the same accessors.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

public class DownloadRequestMessage extends MessageBase {
    public static final int MESSAGE_ID = 0x138a;
    public static final int MESSAGE_LENGTH = 20;

    public static final byte FLAG_REQUEST_COMPRESSED = 0x01;

    /**
     * Payload layout in frame bytes: file index 4-5, data offset 6-9, request type 10, CRC seed
     * 11-12, data size 13-16, flags 17, ending at 18.
     */
    public static final int sFILE_INDEX_OFFSET = 4;
    public static final int sDATA_OFFSET_OFFSET = 6;
    public static final int sREQUEST_OFFSET = 10;
    public static final int sCRC_SEED_OFFSET = 11;
    public static final int sDATA_SIZE_OFFSET = 13;
    public static final int sFLAGS_OFFSET = 17;
    public static final int sPAYLOAD_END = 18;

    /**
     * Values written to the request byte at offset 10 through setRequest.
     */
    public class RequestType {
        public static final byte REQUEST_CONTINUE_TRANSFER = 0x00;
        public static final byte REQUEST_NEW_TRANSFER = 0x01;
    }

    public DownloadRequestMessage() {
        super(MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
    }

    public DownloadRequestMessage(MessageBase base) {
        super(base);
    }

    public int getFileIndex() {
        return getTwoByteValue(sFILE_INDEX_OFFSET);
    }

    public void setFileIndex(int fileIndex) {
        setTwoByteValue(sFILE_INDEX_OFFSET, fileIndex);
    }

    public long getDataOffset() {
        return getFourByteValue(sDATA_OFFSET_OFFSET);
    }

    public void setDataOffset(long dataOffset) {
        setFourByteValue(sDATA_OFFSET_OFFSET, dataOffset);
    }

    public byte getRequest() {
        return frame[sREQUEST_OFFSET];
    }

    public void setRequest(byte request) {
        frame[sREQUEST_OFFSET] = request;
    }

    public short getCrcSeed() {
        // Two bytes read as a signed short, so a seed above 0x7FFF comes back negative.
        return getShort(sCRC_SEED_OFFSET);
    }

    public void setCrcSeed(short crcSeed) {
        setShort(sCRC_SEED_OFFSET, crcSeed);
    }

    public long getDataSize() {
        return getFourByteValue(sDATA_SIZE_OFFSET);
    }

    public void setDataSize(long dataSize) {
        setFourByteValue(sDATA_SIZE_OFFSET, dataSize);
    }

    public byte getFlags() {
        return frame[sFLAGS_OFFSET];
    }

    public void setFlags(byte flags) {
        frame[sFLAGS_OFFSET] = flags;
    }

    public String toString() {
        // Byte fields such as request and flags print as signed decimals, while %04x shows the CRC
        // seed as its unsigned 16-bit hex form even when the short is negative.
        return String.format("[download request] msg id: %1$d, length: %2$d, file index: %3$d, data offset: %4$d, request: %5$d, crc seed: 0x%6$04x, data size: %7$d, crc: 0x%8$04x, flags: %9$d",
                getMessageId(), getMessageLength(), getFileIndex(), getDataOffset(), getRequest(), getCrcSeed(), getDataSize(), getCrc(), getFlags());
    }
}
