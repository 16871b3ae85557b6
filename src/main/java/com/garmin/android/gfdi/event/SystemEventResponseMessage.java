package com.garmin.android.gfdi.event;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * Gets the responses for the system event message.
 * <p/>
 * Message Data Table
 * <table border=1>
 * <thead><th>byte offset</th><th>name</th><th>byte len</th><th>format</th><th>details</th></thead>
 * <tbody>
 * <tr><td> 7 </td><td> response status  </td><td> 1     </td><td> Uint8 </td><td> </td></tr>
 * </tbody>
 * </table>
 */
public class SystemEventResponseMessage extends ResponseBase {
    /**
     * The response status at offset 7 ends the payload at 8. The message length of 10 leaves two
     * bytes after it.
     */
    public static final int PAYLOAD_END = 8;
    public static final int MESSAGE_LENGTH = 10;
    public static final int REQUEST_STATUS_OFFSET = 7;

    /**
     * Constructs a new response message.
     */
    public SystemEventResponseMessage() {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        // The request message id ties this response to the P5030 system event.
        setRequestMessageId(SystemEventMessage.MESSAGE_ID);
    }

    /**
     * Deserialization constructor.
     */
    public SystemEventResponseMessage(MessageBase message) {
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

    @Override
    public String toString() {
        final String s = "[system event response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, response: %5$d, crc: %6$d";
        // Unlike the other responses, the CRC here is printed in decimal rather than as four hex
        // digits.
        return String.format(Locale.getDefault(), s, getMessageId(), getMessageLength(), getRequestMessageId(), messageStatusToString(getMessageStatus()), getResponse(), getCrc());
    }
}
