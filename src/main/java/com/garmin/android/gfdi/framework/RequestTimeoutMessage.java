package com.garmin.android.gfdi.framework;

import java.util.Locale;

/**
 * Asks the device to time out the given message immediately. Layout: length, ID 5021, target ID at
 * offset 4, CRC.
 */
public class RequestTimeoutMessage extends MessageBase
{

    /**
     * Request a timeout for the provided message.
     */
    public final static int MESSAGE_ID = 0x139D;

    public static final int sREQUEST_TIMEOUT_MESSAGE_ID_OFFSET = 4;

    /**
     * Fixed length message
     */
    public static final int sPAYLOAD_END = 6;

    // MsgId + one two-byte field
    public static final int MESSAGE_LENGTH = 8;

    /**
     * Create a new request timeout message
     * 
     * @param messageId
     *      The message ID of the message to timeout immediately
     */
            public RequestTimeoutMessage (int messageId)
            {
                // 8 bytes: 2 length, 2 message ID, 2 target message ID and 2 CRC.
                super (RequestTimeoutMessage.MESSAGE_LENGTH);

                this.setMessageId (RequestTimeoutMessage.MESSAGE_ID);
                this.setRequestTimeoutMessageId (messageId);
            }

    public RequestTimeoutMessage (MessageBase message)
    {
        super(message);
    }

    public int getRequestTimeoutMessageId ()
    {
        // Read as a two-byte field at offset 4.
        return this.getTwoByteValue (sREQUEST_TIMEOUT_MESSAGE_ID_OFFSET);
    }

    public void setRequestTimeoutMessageId (int messageId)
    {
        this.setTwoByteValue (sREQUEST_TIMEOUT_MESSAGE_ID_OFFSET, messageId);
    }

    @Override
    public String toString ()
    {
        return String.format (Locale.getDefault (),
                              "[Request Timeout Message] length: %1$d, Request Timeout message id: %2$d",
                              this.getMessageLength (), this.getRequestTimeoutMessageId ());
    }
}
