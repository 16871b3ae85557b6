/*
 * Represents the answer to a download request: a 14-byte response frame carrying a result code at
 * byte 7 and a four-byte file size at bytes 8 to 11. The no-argument constructor fills in the
 * length, ties the response to DownloadRequestMessage.MESSAGE_ID and zeroes the size, while
 * responseTypeToString turns a result code into a readable phrase.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

public class DownloadRequestResponseMessage extends ResponseBase {
    public static final int sMESSAGE_LENGTH = 14;

    public static final int sRESPONSE_OFFSET = 7;
    public static final int sFILE_SIZE_OFFSET = 8;
    public static final int sPAYLOAD_END = 12;

    /**
     * Result codes stored in the response byte at offset 7 and named by responseTypeToString.
     */
    public class ResponseType {
        public static final byte DOWNLOAD_REQUEST_OKAY = 0x00;
        public static final byte DATA_DOES_NOT_EXIST = 0x01;
        public static final byte DATA_EXISTS_BUT_IS_NOT_DOWNLOADABLE = 0x02;
        public static final byte NOT_READY_TO_DOWNLOAD = 0x03;
        public static final byte REQUEST_INVALID = 0x04;
        public static final byte CRC_INCORRECT = 0x05;
        public static final byte DATA_REQUESTED_EXCEEDS_FILE_SIZE = 0x06;
    }

    public DownloadRequestResponseMessage() {
        super(sMESSAGE_LENGTH);
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(DownloadRequestMessage.MESSAGE_ID);
        // File size reads 0 until setFileSize is called; the response byte is not set here.
        setFileSize(0);
    }

    public DownloadRequestResponseMessage(MessageBase base) {
        super(base);
    }

    public byte getResponse() {
        return frame[sRESPONSE_OFFSET];
    }

    public void setResponse(byte response) {
        frame[sRESPONSE_OFFSET] = response;
    }

    public long getFileSize() {
        return getFourByteValue(sFILE_SIZE_OFFSET);
    }

    public void setFileSize(long fileSize) {
        setFourByteValue(sFILE_SIZE_OFFSET, fileSize);
    }

    public String toString() {
        return String.format("[download request response] msg id: %1$d, length: %2$d, request message id: %3$d, status: %4$d, response: %5$d, file size: %6$d, crc: 0x%7$04x", getMessageId(),
                getMessageLength(), getRequestMessageId(), getMessageStatus(), getResponse(), getFileSize(),
                getCrc());
    }

    public static String responseTypeToString(byte responseType) {
        // Fallback for codes outside the switch, printing the byte as a signed decimal: 7 gives
        // "Response received=7 (???)" and 0x80 gives "Response received=-128 (???)".
        String s = "Response received=" + responseType + " (???)";

        // Each case overwrites the fallback, so only exact byte values 0 to 6 get a fixed phrase.
        switch(responseType) {
            case ResponseType.DATA_DOES_NOT_EXIST:
                s = "Data does not exist";
                break;

            case ResponseType.DATA_EXISTS_BUT_IS_NOT_DOWNLOADABLE:
                s = "Data exists but is not downloadable";
                break;

            case ResponseType.DATA_REQUESTED_EXCEEDS_FILE_SIZE:
                s = "Data request exceeds file size";
                break;

            case ResponseType.DOWNLOAD_REQUEST_OKAY:
                s = "Download request okay";
                break;

            case ResponseType.REQUEST_INVALID:
                s = "Request Invalid";
                break;

            case ResponseType.CRC_INCORRECT:
                s = "CRC incorrect";
                break;

            case ResponseType.NOT_READY_TO_DOWNLOAD:
                s = "Not ready to download";
                break;
        }

        return s;
    }
}
