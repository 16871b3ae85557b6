/*
 * Carries one file's description as a 23-byte message: index, data type, sub type, file number,
 * two flag bytes, size, date and how the transfer was triggered. Payload bytes 4 to 19 follow the
 * same order as a 16-byte directory record, so the array constructor can copy a record in one
 * block; DirectoryFileStructure.getFileReadyMessages builds messages that way and then sets the
 * trigger byte. The no-argument constructor defaults the data type to FIT, and the MessageBase
 * constructor reads a received message through the same accessors.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class FileReadyMessage extends MessageBase {
    public static final int MESSAGE_ID = 0x1391;
    public static final int sMESSAGE_LENGTH = 23;

    /**
     * Frame layout: index 4-5, data type 6, sub type 7, file number 8-9, specific flags 10,
     * general flags 11, size 12-15, date 16-19, trigger 20, ending at 21; the constants are not
     * listed in that order.
     */
    public static final short sFILE_INDEX_OFFSET = 4;
    public static final short sFILE_DATA_TYPE_OFFSET = 6;
    public static final short sFILE_SUB_TYPE_OFFSET = 7;
    public static final short sFILE_NUMBER_OFFSET = 8;
    public static final short sTRIGGER_METHOD_OFFSET = 20;
    public static final short sGENERAL_FILE_FLAGS_OFFSET = 11;
    public static final short sSPECIFIC_FILE_FLAGS_OFFSET = 10;
    public static final short sFILE_DATE_OFFSET = 16;
    public static final short sFILE_SIZE_OFFSET = 12;
    /**
     * The identifier is not a separate field: it spans the sub type and both file number bytes, 7
     * to 9.
     */
    public static final short sFILE_IDENTIFIER_OFFSET = 7;
    public static final int sPAYLOAD_END = 21;

    public FileReadyMessage() {
        super(sMESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setFileDataType(FileDataType.FIT);
    }

    public FileReadyMessage(MessageBase base) {
        super(base);
    }

    public FileReadyMessage(byte[] buffer, int offset, int length) {
        this();
        // this() sets the id, length and FIT default first, then the copy overwrites frame bytes
        // from 4 on. A 16-byte record therefore replaces the data type too and leaves the trigger
        // byte at 20 for the caller, and a length running past either array throws
        // IndexOutOfBoundsException.
        System.arraycopy(buffer, offset, frame, 4, length);
    }

    public int getFileIndex() {
        return getTwoByteValue(sFILE_INDEX_OFFSET);
    }

    public void setFileIndex(int fileIndex) {
        setTwoByteValue(sFILE_INDEX_OFFSET, fileIndex);
    }

    /**
     * Uses {@link com.garmin.android.gfdi.filetransfer.FileDataType}
     * @return the type of data for the file
     */
    public byte getFileDataType() {
        return frame[sFILE_DATA_TYPE_OFFSET];
    }

    /**
     * Uses {@link com.garmin.android.gfdi.filetransfer.FileDataType}
     * @param dataType the type of data for the file
     */
    public void setFileDataType(byte dataType) {
        frame[sFILE_DATA_TYPE_OFFSET] = dataType;
    }

    public byte getFileSubType() {
        return frame[sFILE_SUB_TYPE_OFFSET];
    }

    public void setFileSubType(byte subType) {
        frame[sFILE_SUB_TYPE_OFFSET] = subType;
    }

    public int getFileNumber() {
        return getTwoByteValue(sFILE_NUMBER_OFFSET);
    }

    public void setFileNumber(int fileNumber) {
        setTwoByteValue(sFILE_NUMBER_OFFSET, fileNumber);
    }

    public byte getTriggerMethod() {
        return frame[sTRIGGER_METHOD_OFFSET];
    }

    public void setTriggerMethod(byte triggerMethod) {
        frame[sTRIGGER_METHOD_OFFSET] = triggerMethod;
    }

    public byte getGeneralFileFlags() {
        return frame[sGENERAL_FILE_FLAGS_OFFSET];
    }

    public void setGeneralFileFlags(byte fileFlags) {
        frame[sGENERAL_FILE_FLAGS_OFFSET] = fileFlags;
    }

    public int getSpecificFileFlags() {
        // The byte is sign-extended to int, so a stored 0x80 comes back as -128.
        return frame[sSPECIFIC_FILE_FLAGS_OFFSET];
    }

    public void setSpecificFileFlags(int fileFlags) {
        frame[sSPECIFIC_FILE_FLAGS_OFFSET] = (byte) fileFlags;
    }

    public long getFileDate() {
        return getFourByteValue(sFILE_DATE_OFFSET);
    }

    public void setFileDate(long fileDate) {
        setFourByteValue(sFILE_DATE_OFFSET, fileDate);
    }

    public long getFileSize() {
        return getFourByteValue(sFILE_SIZE_OFFSET);
    }

    public void setFileSize(long fileSize) {
        setFourByteValue(sFILE_SIZE_OFFSET, fileSize);
    }

    public byte[] getFileIdentifier() {
        // Returns a fresh three-byte copy, so changing it leaves the frame untouched.
        byte[] ret = new byte[3];
        System.arraycopy(frame, sFILE_IDENTIFIER_OFFSET, ret, 0, 3);
        return ret;
    }

    public String toString() {
        // Formatted with the default locale, so decimal fields may use that locale's digits; the
        // byte-valued general flags print as two unsigned hex digits.
        return String.format(Locale.getDefault(), "[file ready] msg id: %1$d, length: %2$d, index: %3$d, data type: %4$d, sub type: %5$d, file number: %6$d, general file flags: 0x%7$02x, specific file flags: 0x%8$02x, file date: 0x%9$08x, file size: %10$d, crc: 0x%11$04x", getMessageId(),
                getMessageLength(), getFileIndex(), getFileDataType(), getFileSubType(), getFileNumber(), getGeneralFileFlags(), getSpecificFileFlags(), getFileDate(), getFileSize(), getCrc());
    }

    /**
     * Values for the trigger byte at offset 20; messages made from directory records are marked
     * AUTOMATIC.
     */
    public class TriggerMethod {
        public static final byte MANUAL = 0x00;
        public static final byte AUTOMATIC = 0x01;
    }
}
