/*
 * Builds a directory filter request: a filter type byte at offset 4 followed by zero or more
 * nine-byte filter records. setFileFilter appends each record where the CRC bytes would sit and
 * then grows the message length, so records stack in the order of the calls.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class DirectoryFileFilterRequestMessage extends MessageBase {

    public class FilterType {

        public static final byte NO_FILTER = 0;

        public static final byte DEVICE_DEFAULT_FILTER = 1;

        public static final byte CUSTOM_FILTER = 2;

        public static final byte PENDING_UPLOADS_ONLY = 3;
    }

    public static final int MESSAGE_ID = 0x138F;

    public static final int sFIXED_PAYLOAD_END = 5;

    /**
     * Base length 7: the filter type ends the payload at 5, and the CRC adds two bytes.
     */
    public static final int sFIXED_MESSAGE_LENGTH = sFIXED_PAYLOAD_END + 2;

    public static final int sFILTER_TYPE_OFFSET = 4;

    public static final int sFILE_FILTER_OFFSET = sFILTER_TYPE_OFFSET + 1; // +1 for the filter type

    public DirectoryFileFilterRequestMessage(byte filterType, int messageLength) {
        super(messageLength);
        setMessageLength(sFIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setFilterType(filterType);
    }

    public DirectoryFileFilterRequestMessage(MessageBase message) {
        super(message);
    }

    public byte getFilterType() {
        return frame[sFILTER_TYPE_OFFSET];
    }

    public void setFilterType(byte filterType) {
        frame[sFILTER_TYPE_OFFSET] = filterType;
    }

    public void setFileFilter(byte fileFilterType, byte subType, int fileIdentifier,
                              byte subTypeMask, int numberMask, byte minYear, byte minMonth) {

        // Records start where the CRC would be. Example: the first call writes bytes 5 to 13 and
        // raises the length from 7 to 16, and a second call writes from 14. The frame, sized by
        // the constructor's length, must have room for every record.
        int offset = getMessageLength() - 2; // -2 for the crc

        // Record layout: filter type, subtype, two-byte identifier, subtype mask, two-byte number
        // mask, minimum year and minimum month, nine bytes in all.
        frame[offset] = fileFilterType;
        frame[offset + 1] = subType;
        setTwoByteValue(offset + 2, fileIdentifier);
        frame[offset + 4] = subTypeMask;
        setTwoByteValue(offset + 5, numberMask);
        frame[offset + 7] = minYear;
        frame[offset + 8] = minMonth;

        int messageLength = getMessageLength() + 9;
        setMessageLength(messageLength);
    }

    public void setFitActivityFileFilter() {
        // Appends one record with the FIT activity subtype and fixed values for the other fields.
        setFileFilter((byte) 0x80, FileDataType.FitSubType.ACTIVITY.getValue(), -1, (byte) 0xFF,
                0x0000, (byte) 0x80, (byte) 0x90);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[directory file filter request] msg id: %1$d, length: %2$d, filter type: %3$d, " +
                        "crc: 0x%4$04x",
                getMessageId(), getMessageLength(), getFilterType(), getCrc());
    }
}
