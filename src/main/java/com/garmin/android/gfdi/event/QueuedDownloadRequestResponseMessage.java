package com.garmin.android.gfdi.event;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * Response to the queued download request message.  Besides the common response fields it
 * carries a response status.
 * <p>
 * Message Data Table
 * <table border=1>
 * <thead><th>byte offset</th><th>name</th><th>byte len</th><th>format</th><th>details</th></thead>
 * <tbody>
 * <tr><td> 7 </td><td>response status</td><td>1  </td><td>Uint8 </td><td> see QueuedDownloadResponse </td></tr>
 * </tbody>
 * </table>
 */
public class QueuedDownloadRequestResponseMessage extends ResponseBase {
    /**
     * The status byte at offset 7 follows the common response fields, so the payload ends at 8.
     * The message length of 10 leaves two bytes after the payload end.
     */
    public static final int PAYLOAD_END = 8;
    public static final int MESSAGE_LENGTH = 10;
    public static final int REQUEST_STATUS_OFFSET = 7;

    /**
     * Constructs a new response message.
     */
    public QueuedDownloadRequestResponseMessage() {
        // The buffer is sized to exactly MESSAGE_LENGTH, the same value written as the message
        // length.
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        // The request message id ties this response to the P5027 request.
        setRequestMessageId(QueuedDownloadRequestMessage.MESSAGE_ID);
    }

    /**
     * Deserialization Constructor.
     *
     * @param message the request response message
     */
    public QueuedDownloadRequestResponseMessage(MessageBase message) {
        super(message);
    }

    /**
     * Get the response status from the frame.
     *
     * @return the response status
     */
    public byte getResponse() {
        return frame[REQUEST_STATUS_OFFSET];
    }

    /**
     * Set the response status in the frame.
     *
     * @param response the response status
     */
    public void setResponse(byte response) {
        frame[REQUEST_STATUS_OFFSET] = response;
    }

    /**
     * Set the response status in the frame.
     *
     * @param response the response status
     */
    public void setResponse(QueuedDownloadResponse response) {
        // The wire value is the enum ordinal. Reordering the constants or inserting one before
        // another changes the byte sent for every later constant.
        setResponse((byte) response.ordinal());
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "[queued download request response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, response: %5$d, crc: 0x%6$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(), messageStatusToString(getMessageStatus()), getResponse(), getCrc());
    }


    /**
     * An enum representing the possible responses for the download request
     */
    public enum QueuedDownloadResponse {
        /**
         * Values are ordinals, written by setResponse(QueuedDownloadResponse).
         */
        OKAY,                 	    /* 0 */
        MESSAGE_NOT_SUPPORTED,      /* 1 */
        NOT_READY                   /* 2 */
    }
}
