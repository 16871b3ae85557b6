/*
 * Builds or wraps the request to upload data into a file on the peer. Each offset is derived from
 * the previous field's width: the file index at 4 (2 bytes), the maximum size at 6 (4), the data
 * offset at 10 (4) and the CRC seed at 14 (2). That puts the payload end at 16, and the 18-byte
 * frame has two bytes after it.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class UploadRequestMessage extends MessageBase {

    public static final int MESSAGE_ID = 5003;
    public static final int FILE_INDEX_OFFSET = 4;
    public static final int MAX_SIZE_OFFSET = FILE_INDEX_OFFSET + 2;
    public static final int DATA_OFFSET_OFFSET = MAX_SIZE_OFFSET + 4;
    public static final int CRC_SEED_OFFSET = DATA_OFFSET_OFFSET + 4;
    public static final int PAYLOAD_END = CRC_SEED_OFFSET + 2;
    public static final int MESSAGE_LENGTH = 18;

    public UploadRequestMessage() {
        super(MESSAGE_LENGTH);

        this.setMessageId(MESSAGE_ID);
    }

    public UploadRequestMessage(final MessageBase base) {
        super(base);
    }

    public int getFileIndex() {
        return this.getTwoByteValue(FILE_INDEX_OFFSET);
    }

    public void setFileIndex(final int inIndex) {
        this.setTwoByteValue(FILE_INDEX_OFFSET, inIndex);
    }

    /**
     * The four-byte fields travel as long in both their getters and their setters.
     */
    public long getMaxSize() {
        return this.getFourByteValue(MAX_SIZE_OFFSET);
    }

    public void setMaxSize(final long inMaxSize) {
        this.setFourByteValue(MAX_SIZE_OFFSET, inMaxSize);
    }

    public long getDataOffset() {
        return this.getFourByteValue(DATA_OFFSET_OFFSET);
    }

    public void setDataOffset(final long inDataOffset) {
        this.setFourByteValue(DATA_OFFSET_OFFSET, inDataOffset);
    }

    public int getCrcSeed() {
        return this.getTwoByteValue(CRC_SEED_OFFSET);
    }

    public void setCrcSeed(final int inCrcSeed) {
        this.setTwoByteValue(CRC_SEED_OFFSET, inCrcSeed);
    }

    @Override
    public String toString() {
        // The crc is printed in unpadded hexadecimal while the other fields are decimal.
        return String
                .format(Locale.getDefault(),
                        "[upload file request] msg id: %1$d, length: %2$d, file index: %3$d, max size: %4$d, data offset: %5$d, crc seed: %6$d, crc: %7$x",
                        getMessageId(), getMessageLength(), getFileIndex(),
                        getMaxSize(), getDataOffset(), getCrcSeed(), getCrc());
    }
}
