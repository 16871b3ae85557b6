/*
 * A fixed 10-byte acknowledgement replying to a request message (ID 5001). On top of the
 * ResponseBase header it carries a one-byte response code at offset 7. The no-argument constructor
 * builds an OKAY reply that callers can change with setResponse; the other constructor wraps a
 * received message.
 */
package com.garmin.android.gfdi.framework;

import java.util.Locale;

/**
 * 0 2 Length (10)
 * 2 2 Message ID (5000)
 * 4 2 Requested message ID (5001)
 * 6 1 Message status (0: ACK, 1: NAK, 2: Unknown or NIS, 3: COBS decoder error, 4: CRC Error,
 * 5: Length Error)
 * 7 1 Response
 * 8 2 CRC
 */
public class RequestResponseMessage extends ResponseBase
{
    public static final int sRESPONSE_OFFSET = 7;

    public static final int sPAYLOAD_END = 8;

    // Fixed length, including length and CRC
    public static final int sMESSAGE_LENGTH = 10;

    public class Response
    {
        public static final int OKAY = 0;
        public static final int MESSAGE_NOT_SUPPORTED = 1;
        public static final int NOT_READY = 2;
    }

            /**
             * The message ID and ACK status come from the ResponseBase constructor. Here the
             * length is set to 10, the request ID to 5001 and the response code to OKAY.
             */
            public RequestResponseMessage ()
            {
                super (RequestResponseMessage.sMESSAGE_LENGTH);

                this.setMessageLength (RequestResponseMessage.sMESSAGE_LENGTH);
                this.setRequestMessageId (RequestMessage.MESSAGE_ID);
                this.setResponse (Response.OKAY);
            }

    public RequestResponseMessage (MessageBase message)
    {
        super(message);
    }

    public int getResponse ()
    {
        // Masking with 0xff returns the byte as 0–255 instead of a negative int for values above
        // 127.
        return this.frame[sRESPONSE_OFFSET] & 0xff;
    }

    public void setResponse (int status)
    {
        this.frame[sRESPONSE_OFFSET] = (byte) status;
    }

    @Override
    public String toString ()
    {
        return String.format (Locale.getDefault (),
                              "[Request response] length: %1$d, request message id: %2$d, message status: %3$s, response: %4$s, crc: 0x%5$04x",
                              this.getMessageLength (), this.getRequestMessageId (),
                              ResponseBase.messageStatusToString (this.getMessageStatus ()),
                              RequestResponseMessage.responseToString (this.getResponse ()),
                              this.getCrc ());
    }

    /**
     * Any code other than the three Response constants maps to "???", so unknown values from a
     * device still format without error.
     */
    public static String responseToString (int response)
    {
        String result = "???";
        switch (response)
        {
            case RequestResponseMessage.Response.NOT_READY:
                result = "Not ready";
                break;
            case RequestResponseMessage.Response.OKAY:
                result = "Okay";
                break;
            case RequestResponseMessage.Response.MESSAGE_NOT_SUPPORTED:
                result = "Message not supported";
                break;
        }

        return result;
    }
}
