/*
 * Describes the reply to a set-file-flags request and gives typed access to its fields in the
 * frame buffer. One constructor builds a fresh 13-byte frame for sending, and the other wraps a
 * frame that has already arrived. Every getter and setter then reads or writes a fixed offset in
 * that frame, so the offsets below must match what both sides expect.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

public class SetFileFlagsResponseMessage extends ResponseBase {

    /**
     * Values written to or compared against the byte at sRESPONSE_OFFSET.
     */
    public class Response {
        public static final byte NEW_FILE_FLAGS_APPLIED = 0x00;
        public static final byte FAILED_TO_APPLY_FLAGS = 0x01;
    }

    public static final int sRESPONSE_OFFSET = 7;
    public static final int sFILE_INDEX_OFFSET = 8;
    /**
     * The file index takes the two bytes at 8 and 9, so the flags sit at 10 and the payload ends
     * at 11. The length of 13 leaves two bytes after the payload.
     */
    public static final int sGENERAL_FILE_FLAGS_OFFSET = 10;
    public static final int sPAYLOAD_END = 11;
    public static final int sMESSAGE_LENGTH = 13;

    public SetFileFlagsResponseMessage() {
        super(sMESSAGE_LENGTH);

        this.setMessageLength(sMESSAGE_LENGTH);
        this.setRequestMessageId(5008);
    }

    public SetFileFlagsResponseMessage(final MessageBase base) {
        super(base);
    }

    public int getFileIndex() {
        return this.getTwoByteValue(sFILE_INDEX_OFFSET);
    }

    public void setFileIndex(final int inIndex) {
        this.setTwoByteValue(sFILE_INDEX_OFFSET, inIndex);
    }

    public byte getFlags() {
        return this.frame[sGENERAL_FILE_FLAGS_OFFSET];
    }

    public void setFlags(final byte inFlags) {
        this.frame[sGENERAL_FILE_FLAGS_OFFSET] = inFlags;
    }

    /**
     * Explains if the Set File Flags operation is ok
     */
    public byte getResponse() {
        return this.frame[sRESPONSE_OFFSET];
    }

    public void setResponse(final byte inResponse) {
        this.frame[sRESPONSE_OFFSET] = inResponse;
    }

    @Override
    public String toString() {
        return String.format(
                "[set file flags response] msg id: %1$d, length: %2$d, request msg id: %3$d, file index: %4$d, flags: %5$d, response: %6$d, crc: %7$d",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                getFileIndex(),
                getFlags(),
                getResponse(),
                getCrc());
    }
}
