package com.garmin.android.gfdi.framework;

import java.util.Locale;

/**
 * Asks the device to send a message of a given ID. Layout: length, ID 5001, requested ID at offset
 * 4, CRC.
 */
public class RequestMessage extends MessageBase
{

    /**
     * Request to send a message of the provided type
     */
    public final static int MESSAGE_ID = 0x1389;

    public static final int sREQUESTED_MESSAGE_ID_OFFSET = 4;

    /**
     * Fixed length message
     */
    public static final int sPAYLOAD_END = 6;

    // MsgId + one two-byte field
    public static final int MESSAGE_LENGTH = 8;

    /**
     * Create a new request message
     * 
     * @param requestedMessageId
     *      The message ID of the message being requested
     */
            public RequestMessage (int requestedMessageId)
            {
                // 8 bytes: 2 length, 2 message ID, 2 requested ID and 2 CRC. The CRC starts at
                // sPAYLOAD_END.
                super (MESSAGE_LENGTH);

                this.setMessageId (MESSAGE_ID);
                this.setRequestMessageId (requestedMessageId);
            }

    public RequestMessage (MessageBase message)
    {
        super(message);
    }

    /**
     * Read as a two-byte field at offset 4.
     */
    public int getRequestMessageId ()
    {
        return this.getTwoByteValue (sREQUESTED_MESSAGE_ID_OFFSET);
    }

    public void setRequestMessageId (int messageId)
    {
        this.setTwoByteValue (sREQUESTED_MESSAGE_ID_OFFSET, messageId);
    }

    @Override
    public String toString ()
    {
        return String.format (Locale.getDefault (),
                              "[Requet Message] length: %1$d, Request message id: %2$d",
                              this.getMessageLength (), this.getRequestMessageId ());
    }
}
