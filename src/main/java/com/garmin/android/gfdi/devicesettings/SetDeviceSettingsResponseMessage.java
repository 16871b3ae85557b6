package com.garmin.android.gfdi.devicesettings;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * <p>Set Device Settings response message.</p>
 */
public class SetDeviceSettingsResponseMessage extends ResponseBase {
    /**
     * Defines the length of this message.
     */
    public static final int MESSAGE_LENGTH = 10;

    /**
     * The request status offset.
     */
    public static final int REQUEST_STATUS_OFFSET = 7;

    /**
     * The request status length.
     */
    public static final int REQUEST_STATUS_LENGTH = 1;

    /**
     * The last byte offset of the payload (contents excluding header, checksum).
     */
    public static final int PAYLOAD_END = REQUEST_STATUS_OFFSET + REQUEST_STATUS_LENGTH;

    /**
     * Creates an instance of this class using a message base. This is used when the
     * message object is returned by Dispatcher as a ResponseMessage.
     *
     * @param messageBase the message base containing messageId, length, contents, and CRC.
     */
    public SetDeviceSettingsResponseMessage(MessageBase messageBase) {
        // This wraps a received response. Its fields come from messageBase unchanged.
        super(messageBase);
    }

    /**
     * Creates an instance of this class. This is used when the message object is created to
     * be returned to the device in reply to a message sent by the device.
     */
    public SetDeviceSettingsResponseMessage() {
        // The frame is sized to MESSAGE_LENGTH (10). The length and request id must be written
        // after allocation.
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);
        // The request id ties this reply to SetDeviceSettingsMessage id 5026.
        setRequestMessageId(SetDeviceSettingsMessage.MESSAGE_ID);
    }

    /**
     * Gets the response status.
     *
     * @return the response status {@code byte} containing the response status.
     */
    public byte getResponse() {
        // The single status byte is at offset 7, and PAYLOAD_END is 8. It is returned signed, so
        // 0xFF reads as -1.
        return frame[REQUEST_STATUS_OFFSET];
    }

    /**
     * Sets the response status
     *
     * @param responseStatus the response status
     */
    public void setResponse(byte responseStatus) {
        // Only the status byte is written. The length and request id stay as set by the
        // constructor.
        frame[REQUEST_STATUS_OFFSET] = responseStatus;
    }

    @Override
    public String toString() {
       // Unlike the request messages, the CRC is printed in decimal here, and the response is
       // printed as a signed byte.
       return String.format(Locale.getDefault(),
               "[set device settings response]" +
                       " msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, response: %5$d, crc: %6$d",
               getMessageId(), getMessageLength(), getRequestMessageId(), messageStatusToString(getMessageStatus()), getResponse(), getCrc());
    }


}
