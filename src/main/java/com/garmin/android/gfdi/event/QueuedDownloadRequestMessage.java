package com.garmin.android.gfdi.event;

import android.text.TextUtils;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * Queued download request message P5027.  The file types are encoded as a bitmask; each bit
 * represents a unique filetype.
 * <p>
 * Message Data Table
 * <table border=1>
 * <thead><th>byte offset</th><th>name</th><th>byte len</th><th>format</th><th>details</th></thead>
 * <tbody>
 * <tr><td>   4 </td><td> file types length </td><td> 1      </td><td>  Uint8</td><td>number of file type bytes</td></tr>
 * <tr><td>   5 </td><td> file types </td><td> n </td><td>bitmask </td><td>one bit per filetype</td></tr>
 * </tbody>
 * </table>
 */
public class QueuedDownloadRequestMessage extends MessageBase {
    /**
     * The file type count is at offset 4 and the type bytes start at 5, one byte each, so entry i
     * is at 5 + i.
     */
    public static final int sFILE_TYPES_OFFSET = 5;
    public static final int sFILE_TYPES_LENGTH_OFFSET = 4;
    public static final int sFIXED_PAYLOAD_END = 5;
    /**
     * The message length with no file type bytes; each file type byte written adds to it.
     */
    public static final int sFIXED_MESSAGE_LENGTH = 7;

    public static final int MESSAGE_ID = 5027;
    public static final int FILE_TYPES_LENGTH = 1;

    /**
     * Deserialization constructor.
     *
     * @param message
     */
    public QueuedDownloadRequestMessage(MessageBase message) {
        super(message);
    }

    /**
     * Serialization constructor.
     *
     * @param fileTypes   the file types to initialize the instance with
     * @param frameLength the buffer size to hold the data
     */
    public QueuedDownloadRequestMessage(byte[] fileTypes, int frameLength) {
        super(frameLength);

        setMessageId(MESSAGE_ID);
        // The count occupies a single byte, so only its low eight bits reach the frame.
        setFileTypesLength((byte) fileTypes.length);
        setFileTypes(fileTypes);
    }

    /**
     * Get the file types as a single bit mask.
     *
     * @return the file type bit mask
     */
    public long getFileTypeBitMasks() {
        // The last array byte supplies the highest bits and the first byte the lowest eight bits.
        // For example {0x01, 0x80} gives "1000000000000001", which is 32769.
        byte[] fileTypes = getFileTypes();

        StringBuilder sb = new StringBuilder();
        for (int i = fileTypes.length - 1; i >= 0; i--) {
            byte fileType = fileTypes[i];

            // Masking with 0xFF stops a negative byte from sign-extending to 32 binary digits.
            // Padding with zeros keeps every byte at exactly eight digits, so bit positions line
            // up.
            sb.append(String.format("%8s", Integer.toBinaryString(fileType & 0xFF)).replace(' ', '0'));
        }

        long result = 0;

        try {
            String binaryString = sb.toString();

            // An empty array gives an empty string, and the mask stays 0.
            if (!TextUtils.isEmpty(binaryString)) {
                // More than eight bytes, or eight bytes whose last byte has its high bit set, do
                // not fit in a signed long. The parse then throws and 0 is returned.
                result = Long.parseLong(binaryString, 2);
            }
        } catch (NumberFormatException ignore) {
        }

        return result;
    }

    /**
     * Get the file types array.
     *
     * @return the file types array
     */
    public byte[] getFileTypes() {
        final int fileTypesLength = getFileTypesLength();
        final byte[] fileTypes = new byte[fileTypesLength];
        int index;

        for (index = 0; index < fileTypesLength; index++) {
            // The stride is FILE_TYPES_LENGTH (1), so entries are read from consecutive bytes.
            fileTypes[index] = frame[sFILE_TYPES_OFFSET + (index * FILE_TYPES_LENGTH)];
        }

        return fileTypes;
    }

    /**
     * Get the length of the file types array.
     *
     * @return the length of the file types array
     */
    public int getFileTypesLength() {
        return frame[sFILE_TYPES_LENGTH_OFFSET];
    }

    /**
     * Write the file types array into the frame.
     *
     * @param fileTypes the file types to be written into the frame.
     */
    public void setFileTypes(byte[] fileTypes) {
        // With a null array nothing is written and the message length is left unchanged.
        if (null == fileTypes) {
            return;
        }

        int index;
        int shiftedIndex;

        for (index = 0; index < fileTypes.length; index++) {
            shiftedIndex = (index * FILE_TYPES_LENGTH);
            frame[sFILE_TYPES_OFFSET + shiftedIndex] = fileTypes[index];
        }

        setMessageLength(sFIXED_MESSAGE_LENGTH + (fileTypes.length * FILE_TYPES_LENGTH));
    }

    /**
     * Set the length of the file types array.
     *
     * @param FILE_TYPES_LENGTH the length of the file types array
     */
    public void setFileTypesLength(byte FILE_TYPES_LENGTH) {
        frame[sFILE_TYPES_LENGTH_OFFSET] = FILE_TYPES_LENGTH;
    }

    @Override
    public String toString() {
        final String s = "[queued download request] msg id: %1$d, length: %2$d, file types length: %3$d, file type mask: %4$d, crc: 0x%5$04x";
        // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device locale is.
        return String.format(Locale.ENGLISH, s, getMessageId(), getMessageLength(), getFileTypesLength(), getFileTypeBitMasks(), getCrc());
    }
}
