/*
 * Holds the reply to a create-file request: a result code at byte 7, a two-byte file index at 8,
 * the data type at 10, the subtype at 11 and a two-byte file number at 12. The payload ends at 14,
 * and two CRC bytes bring the total to 16, the size passed to the base class. Accessors map
 * directly onto the inherited frame array.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class CreateFileResponseMessage extends ResponseBase {

    /**
     * Result codes stored at byte 7; zero means the file was created, and the other codes give the
     * reason it was not.
     */
    public interface Response {

        byte FILE_CREATED_SUCCESSFULLY = 0;

        byte FILE_ALREADY_EXISTS = 1;

        byte NOT_ENOUGH_SPACE = 2;

        byte NOT_SUPPORTED = 3;

        byte NO_SLOTS_AVAILABLE_FOR_FILE_TYPE = 4;

        byte NOT_ENOUGH_SPACE_FOR_FILE_TYPE = 5;
    }

    public static final int MESSAGE_LENGTH = 16;

    public static final int PAYLOAD_END = 14;

    public static final int RESPONSE_OFFSET = 7;

    public static final int FILE_INDEX_OFFSET = RESPONSE_OFFSET + 1; // +1 for the response byte

    public static final int FILE_DATA_TYPE_OFFSET = FILE_INDEX_OFFSET + 2; // +2 for the file index

    public static final int FILE_SUB_TYPE_OFFSET = FILE_DATA_TYPE_OFFSET + 1; // +1 for the file data type

    public static final int FILE_NUMBER_OFFSET = FILE_SUB_TYPE_OFFSET + 1; // +1 for the file sub type

    public CreateFileResponseMessage() {
        super(MESSAGE_LENGTH);
        // Links the reply to the create-file request's message id; the result and file fields are
        // left for the caller's setters.
        setRequestMessageId(CreateFileRequestMessage.MESSAGE_ID);
    }

    public CreateFileResponseMessage(MessageBase message) {
        super(message);
    }

    public byte getResponse() {
        return frame[RESPONSE_OFFSET];
    }

    public void setResponse(byte value) {
        frame[RESPONSE_OFFSET] = value;
    }

    /**
     * The index and the number are both two-byte fields, read through the base class helper.
     */
    public int getFileIndex() {
        return getTwoByteValue(FILE_INDEX_OFFSET);
    }

    public void setFileIndex(int index) {
        setTwoByteValue(FILE_INDEX_OFFSET, index);
    }

    public byte getFileDataType() {
        return frame[FILE_DATA_TYPE_OFFSET];
    }

    public void setFileDataType(byte value) {
        frame[FILE_DATA_TYPE_OFFSET] = value;
    }

    public byte getFileSubType() {
        return frame[FILE_SUB_TYPE_OFFSET];
    }

    public void setFileSubType(byte value) {
        frame[FILE_SUB_TYPE_OFFSET] = value;
    }

    public int getFileNumber() {
        return getTwoByteValue(FILE_NUMBER_OFFSET);
    }

    public void setFileNumber(int value) {
        setTwoByteValue(FILE_NUMBER_OFFSET, value);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[create file response] msg id: %1$d, length: %2$d, request msg id: %3$d, " +
                        "response: %4$d, index: %5$d, data type: %6$d, sub type: %7$d, number: %8$d, crc: %9$x",
                getMessageId(), getMessageLength(), getRequestMessageId(),
                getResponse(), getFileIndex(), getFileDataType(),
                getFileSubType(), getFileNumber(), getCrc());
    }
}
