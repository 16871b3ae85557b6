/*
 * Builds or wraps the peer's answer to an upload request, and the fresh frame's request id is set
 * to the upload request's id to tie the pair together. The result byte at offset 7 is followed by
 * a four-byte data offset at 8, a four-byte maximum file size at 12, a two-byte CRC seed at 16 and
 * a flag byte at 18.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

public class UploadResponseMessage extends ResponseBase {

    /**
     * Possible values of the byte at RESPONSE_OFFSET, numbered 0 to 6. Interface fields are
     * implicitly public static final, so these behave like the class constants in the other
     * messages.
     */
    public interface Response {
        byte UPLOAD_REQUEST_OKAY = 0;
        byte DATA_FILE_INDEX_DOES_NOT_EXIST = 1;
        byte DATA_FILE_INDEX_EXISTS_BUT_IS_NOT_WRITEABLE = 2;
        byte NOT_ENOUGH_SPACE_TO_COMPLETE_WRITE = 3;
        byte REQUEST_INVALID = 4;
        byte NOT_READY_TO_UPLOAD = 5;
        byte CRC_INCORRECT = 6;
    }

    public static final int RESPONSE_OFFSET = 7;
    public static final int DATA_OFFSET_OFFSET = 8;
    public static final int MAX_FILE_SIZE_OFFSET = DATA_OFFSET_OFFSET + 4;//0xC
    public static final int CRC_SEED_OFFSET = MAX_FILE_SIZE_OFFSET + 4;//0x10
    public static final int FLAGS_OFFSET = CRC_SEED_OFFSET + 2;//0x12
    public static final int PAYLOAD_END = FLAGS_OFFSET + 1;//0x13
    /**
     * PAYLOAD_END is 19, so the 21-byte length leaves two bytes after the flag byte.
     */
    public static final int MESSAGE_LENGTH = 21;

    public UploadResponseMessage() {
        super(MESSAGE_LENGTH);

        this.setRequestMessageId(UploadRequestMessage.MESSAGE_ID);
    }

    public UploadResponseMessage(final MessageBase base) {
        super(base);
    }

    public byte getResponse() {
        return this.frame[RESPONSE_OFFSET];
    }

    public void setResponse(final byte inResponse) {
        this.frame[RESPONSE_OFFSET] = inResponse;
    }

    public long getDataOffset() {
        return this.getFourByteValue(DATA_OFFSET_OFFSET);
    }

    public void setDataOffset(long inDataOffset) {
        this.setFourByteValue(DATA_OFFSET_OFFSET, inDataOffset);
    }

    public long getMaxFileSize() {
        return this.getFourByteValue(MAX_FILE_SIZE_OFFSET);
    }

    public void setMaxFileSize(long inMaxFileSize) {
        this.setFourByteValue(MAX_FILE_SIZE_OFFSET, inMaxFileSize);
    }

    public int getCrcSeed() {
        return this.getTwoByteValue(CRC_SEED_OFFSET);
    }

    public void setCrcSeed(final int inCrcSeed) {
        this.setTwoByteValue(CRC_SEED_OFFSET, inCrcSeed);
    }

    public byte getFlags() {
        return this.frame[FLAGS_OFFSET];
    }

    public void setFlags(final byte inFlags) {
        this.frame[FLAGS_OFFSET] = inFlags;
    }

    @Override
    public String toString() {
        // toString reports every field except the flag byte.
        return String
                .format(Locale.getDefault(),
                        "[upload request response] msg id: %1$d, length: %2$d, request msg id: %3$d, response: %4$d, data offset: %5$d, max file size: %6$d, crc seed: %7$d, crc: %8$x",
                        getMessageId(), getMessageLength(),
                        getRequestMessageId(), getResponse(), getDataOffset(),
                        getMaxFileSize(), getCrcSeed(), getCrc());
    }
}
