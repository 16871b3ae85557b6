/*
 * Parses the reply that lists the file types a peer supports. The frame holds an unsigned count
 * byte at offset 7, followed by variable-length entries from offset 8. getFileTypes walks those
 * entries, copies each one into its own buffer and hands it to the FileType constructor, which
 * splits out the type, the subtype and the text. toString parses the frame again on every call
 * through getFileTypes.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Arrays;
import java.util.Locale;

public class SupportedFileTypesResponseMessage extends ResponseBase {

    /**
     * One entry: data type at 0, subtype at 1, text length at 2 and the text from 3, all counted
     * from the start of the entry's own buffer.
     */
    public class FileType {
        public static final int FILE_DATA_TYPE_OFFSET = 0;
        public static final int FILE_DATA_TYPE_LENGTH = 1;

        public static final int FILE_SUBTYPE_OFFSET = FILE_DATA_TYPE_OFFSET + FILE_DATA_TYPE_LENGTH;
        public static final int FILE_SUBTYPE_LENGTH = 1;

        public static final int GARMIN_DEVICE_FILE_TYPE_STRING_SIZE_OFFSET =
                FILE_SUBTYPE_OFFSET + FILE_SUBTYPE_LENGTH;
        public static final int GARMIN_DEVICE_FILE_TYPE_STRING_SIZE_LENGTH = 1;

        public static final int GARMIN_DEVICE_FILE_TYPE_OFFSET =
                GARMIN_DEVICE_FILE_TYPE_STRING_SIZE_OFFSET + GARMIN_DEVICE_FILE_TYPE_STRING_SIZE_LENGTH;

        public byte fileDataType = (byte) 0xFF;
        public byte fileSubType = (byte) 0xFF;
        /**
         * Kept as the raw signed byte, so a length of 200 reads back and prints as -56; parsing
         * masks it with 0xFF instead.
         */
        public byte garminDeviceFileTypeStringSize = (byte) 0xFF;
        public String garminDeviceFileTypeString = null;

        public FileType(final byte[] buffer) {
            fileDataType = buffer[FILE_DATA_TYPE_OFFSET];
            fileSubType = buffer[FILE_SUBTYPE_OFFSET];
            garminDeviceFileTypeStringSize = buffer[GARMIN_DEVICE_FILE_TYPE_STRING_SIZE_OFFSET];
            // Masking makes the length unsigned, and the result is clamped to the bytes left after
            // offset 3; a declared length of 10 in a 7-byte buffer gives 4.
            int stringSize = Math.max(0, Math.min(garminDeviceFileTypeStringSize & 0xFF,
                    buffer.length - GARMIN_DEVICE_FILE_TYPE_OFFSET));
            byte[] stringBuffer = new byte[stringSize];
            System.arraycopy(buffer, GARMIN_DEVICE_FILE_TYPE_OFFSET, stringBuffer, 0, stringSize);
            // Decoded with the platform default charset, since no charset is passed.
            garminDeviceFileTypeString = new String(stringBuffer);
        }

        public byte getFileDataType() {
            return fileDataType;
        }

        public byte getFileSubType() {
            return fileSubType;
        }

        public String getGarminDeviceFileTypeString() {
            return garminDeviceFileTypeString;
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(),
                    "fileDataType: %1$d, fileSubType: %2$d, garminDeviceFileTypeStringSize: %3$d, garminDeviceFileTypeString: %4$s",
                    fileDataType,
                    fileSubType,
                    garminDeviceFileTypeStringSize,
                    garminDeviceFileTypeString);
        }
    }

    public static final int FILE_TYPE_COUNT_OFFSET = 7;
    public static final int FILE_TYPE_COUNT_LENGTH = 1;

    public static final int FILE_TYPES_OFFSET = FILE_TYPE_COUNT_OFFSET + FILE_TYPE_COUNT_LENGTH;

    public SupportedFileTypesResponseMessage(final MessageBase base) {
        super(base);
    }

    /**
     * Returns only the entries that fit completely in the frame, which can be fewer than the count
     * byte claims.
     */
    public FileType[] getFileTypes() {
        int fileTypeCount = frame[FILE_TYPE_COUNT_OFFSET] & 0xFF;
        FileType[] fileTypes = new FileType[fileTypeCount];

        int offset = FILE_TYPES_OFFSET;
        int index = 0;
        for (; index < fileTypeCount; ++index) {
            int sizeIndex = offset + FileType.GARMIN_DEVICE_FILE_TYPE_STRING_SIZE_OFFSET;
            // Stops when the entry's length byte would lie past the end of the frame, rather than
            // reading out of bounds.
            if (sizeIndex >= frame.length) {
                break;
            }
            int garminDeviceFileTypeStringSize = frame[sizeIndex] & 0xFF;
            // Entry size is the three fixed bytes plus the text. With a count of 2 and a first
            // text length of 4, the first entry spans offsets 8 to 14 and the second starts at 15.
            int size = FileType.GARMIN_DEVICE_FILE_TYPE_OFFSET + garminDeviceFileTypeStringSize;
            // An entry that would run past the frame ends parsing, so a truncated entry is dropped
            // rather than partly read.
            if (size > frame.length - offset) {
                break;
            }
            byte[] buffer = new byte[size];
            System.arraycopy(frame, offset, buffer, 0, size);
            fileTypes[index] = new FileType(buffer);
            offset += size;
        }

        // Shrinks the array so callers never see null slots after an early stop.
        if (index < fileTypeCount) {
            return Arrays.copyOf(fileTypes, index);
        }
        return fileTypes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        FileType[] fileTypes = getFileTypes();
        for (int index = 0; index < fileTypes.length; ++index) {
            sb.append(" [");
            sb.append(index);
            sb.append("]=");
            sb.append(fileTypes[index].toString());
        }

        return String.format(Locale.getDefault(),
                "[supported file types response] msg id: %1$d, length: %2$d, request msg id: %3$d, file types: %4$s, crc: %5$d",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                sb.toString(),
                getCrc());
    }
}
