/*
 * Lays out a request to create a file: size, data type and subtype, a two-byte identifier, a
 * subtype mask, a number mask, a length-prefixed path, and an eight-byte big file identifier
 * placed right after the path bytes. Fixed fields occupy bytes 4 to 17, and the path starts at 18.
 * The constructor sets the message length to 28, and setFilePath resets it to 28 plus the encoded
 * path size. The big identifier's position depends on the stored path length, so setFilePath has
 * to come before setBigFileIdentifier; a later path write would land on the identifier bytes.
 */
package com.garmin.android.gfdi.filetransfer;

import android.text.TextUtils;

import com.garmin.android.gfdi.framework.MessageBase;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class CreateFileRequestMessage extends MessageBase {

    public static final int MESSAGE_ID = 0x138D;

    public static final int FIXED_PAYLOAD_END = 26;

    /**
     * The fixed part ends at 26, which is the 18 header bytes plus eight for the big file
     * identifier. Two more bytes cover the CRC, giving 28.
     */
    public static final int FIXED_MESSAGE_LENGTH = FIXED_PAYLOAD_END + 2;

    public static final int FILE_SIZE_LENGTH = 4;

    public static final int FILE_SIZE_OFFSET = 4;

    public static final int FILE_DATA_TYPE_LENGTH = 1;

    public static final int FILE_DATA_TYPE_OFFSET = FILE_SIZE_OFFSET + FILE_SIZE_LENGTH; // +4 for the file size

    public static final int FILE_DATA_SUB_TYPE_LENGTH = 1;

    public static final int FILE_DATA_SUB_TYPE_OFFSET = FILE_DATA_TYPE_OFFSET + FILE_DATA_TYPE_LENGTH; // +1 for the file data type

    public static final int FILE_IDENTIFIER_LENGTH = 2;

    public static final int FILE_IDENTIFIER_OFFSET = FILE_DATA_SUB_TYPE_OFFSET + FILE_DATA_SUB_TYPE_LENGTH; // +1 for the file data sub type

    public static final int FILE_SUB_TYPE_MASK_LENGTH = 1;

    /**
     * Set directly to 13, one past the single reserved byte at 12.
     */
    public static final int FILE_SUB_TYPE_MASK_OFFSET = 13;

    public static final int RESERVED_OFFSET = FILE_IDENTIFIER_OFFSET + FILE_IDENTIFIER_LENGTH; // +2 for the file identifier

    public static final int RESERVED_LENGTH = 1;

    public static final int FILE_NUMBER_MASK_LENGTH = 2;

    public static final int FILE_NUMBER_MASK_OFFSET = FILE_SUB_TYPE_MASK_OFFSET + FILE_SUB_TYPE_MASK_LENGTH; // +1 for the file sub type mask

    public static final int FILE_PATH_LENGTH = 2;

    public static final int FILE_PATH_LENGTH_OFFSET = FILE_NUMBER_MASK_OFFSET + FILE_NUMBER_MASK_LENGTH; // +2 for the file number mask

    /**
     * Resolves to 18: subtype mask at 13, number mask at 14 and 15, and path length at 16 and 17.
     */
    public static final int FILE_PATH_OFFSET = FILE_PATH_LENGTH_OFFSET + FILE_PATH_LENGTH; // +2 for the file path length

    public static final int BIG_FILE_IDENTIFIER_LENGTH = 8;

    public CreateFileRequestMessage(int messageLength) {
        super(messageLength);
        setMessageLength(FIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
    }

    public CreateFileRequestMessage(MessageBase message) {
        super(message);
    }

    public long getFileSize() {
        return getFourByteValue(FILE_SIZE_OFFSET);
    }

    public void setFileSize(long size) {
        setFourByteValue(FILE_SIZE_OFFSET, size);
    }

    public byte getFileDataType() {
        return frame[FILE_DATA_TYPE_OFFSET];
    }

    public void setFileDataType(byte dataType) {
        frame[FILE_DATA_TYPE_OFFSET] = dataType;
    }

    public byte getFileDataSubType() {
        return frame[FILE_DATA_SUB_TYPE_OFFSET];
    }

    public void setFileDataSubType(byte fileDataSubType) {
        frame[FILE_DATA_SUB_TYPE_OFFSET] = fileDataSubType;
    }

    public int getFileIdentifier() {
        return getTwoByteValue(FILE_IDENTIFIER_OFFSET);
    }

    public void setFileIdentifier(int identifier) {
        setTwoByteValue(FILE_IDENTIFIER_OFFSET, identifier);
    }

    public byte getFileSubTypeMask() {
        return frame[FILE_SUB_TYPE_MASK_OFFSET];
    }

    public void setFileSubTypeMask(byte subTypeMask) {
        frame[FILE_SUB_TYPE_MASK_OFFSET] = subTypeMask;
    }

    public int getFileNumberMask() {
        return getTwoByteValue(FILE_NUMBER_MASK_OFFSET);
    }

    public void setFileNumberMask(int numberMask) {
        setTwoByteValue(FILE_NUMBER_MASK_OFFSET, numberMask);
    }

    public String getFilePath() {
        // The copy length comes from the stored path length, clipped to the frame and floored at
        // zero. The bytes are decoded with the platform default charset, while setFilePath encodes
        // them as UTF-8.
        int length = Math.min(getFilePathLength(), frame.length - FILE_PATH_OFFSET);
        byte[] filePath = new byte[Math.max(0, length)];
        System.arraycopy(frame, FILE_PATH_OFFSET, filePath, 0, filePath.length);
        return new String(filePath);
    }

    public void setFilePath(String filePath) {
        // A null or empty path stores length 0 and resets the message to its fixed length.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                byte[] stringBytes = filePath.getBytes("UTF-8");

                setFilePathLength(stringBytes.length);
                System.arraycopy(stringBytes, 0, frame, FILE_PATH_OFFSET, stringBytes.length);
                // Example: "a/b.fit" encodes to 7 bytes, so the path fills bytes 18 to 24, the big
                // identifier goes at 25 and the message length becomes 35. The frame must be large
                // enough for this copy.
                setMessageLength(FIXED_MESSAGE_LENGTH + stringBytes.length);
            } catch (UnsupportedEncodingException exception) {
                // Falls back to the platform default encoding when UTF-8 is reported as
                // unsupported.
                byte[] stringBytes = filePath.getBytes();

                setFilePathLength(stringBytes.length);
                System.arraycopy(stringBytes, 0, frame, FILE_PATH_OFFSET, stringBytes.length);
                setMessageLength(FIXED_MESSAGE_LENGTH + stringBytes.length);
            }
        } else {
            setFilePathLength(0);
            setMessageLength(FIXED_MESSAGE_LENGTH);
        }
    }

    private void setFilePathLength(int length) {
        setTwoByteValue(FILE_PATH_LENGTH_OFFSET, length);
    }

    public int getFilePathLength() {
        return getTwoByteValue(FILE_PATH_LENGTH_OFFSET);
    }

    public long getBigFileIdentifier() {
        int filePathLength = 0;
        // When the decoded path is empty, the identifier sits directly at byte 18.
        if (!TextUtils.isEmpty(getFilePath())) {
            // The big file identifier follows the encoded path bytes
            filePathLength = getFilePathLength();
        }
        return getEightByteValue(FILE_PATH_OFFSET + filePathLength);
    }

    public void setBigFileIdentifier(long value) {
        int filePathLength = 0;
        if (!TextUtils.isEmpty(getFilePath())) {
            filePathLength = getFilePathLength();
        }
        // Writes just past the current path, so it must follow any setFilePath call.
        setEightByteValue(FILE_PATH_OFFSET + filePathLength, value);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[create file request] msg id: %1$d, length: %2$d, size: %3$d, " +
                        "file data type: %4$d, file data sub type: %5$d, file identifier: %6$d, " +
                        "file sub type mask: %7$d, file number mask: %8$d, file path length: %9$d, " +
                        "file path: %10$s, big file identifier: %11$d, crc: %12$x",
                getMessageId(), getMessageLength(), getFileSize(), getFileDataType(), getFileDataSubType(),
                getFileIdentifier(), getFileSubTypeMask(), getFileNumberMask(), getFilePathLength(),
                getFilePath(), getBigFileIdentifier(), getCrc());
    }
}
