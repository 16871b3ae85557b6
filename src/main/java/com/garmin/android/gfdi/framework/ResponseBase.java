/*
 * Base for acknowledgement messages (ID 5000). It reads and writes the request ID at offset 4 and
 * a status byte at offset 6, with any payload starting at offset 7 before the 2-byte CRC.
 * Constructors build outgoing replies or wrap a received MessageBase. The static helpers convert
 * read results and status codes to wire values and text.
 */
package com.garmin.android.gfdi.framework;

import java.util.Locale;

/**
 * 0 2 Length
 * 2 2 Message ID
 * 4 2 Request message ID
 * 6 1 Message status (0: ACK, 1: NAK, 2: Unknown or NIS, 3: COBS decoder error, 4: CRC Error,
 * 5: Length Error)
 * 7 n Payload
 * 7+n 2 CRC
 */
public class ResponseBase extends MessageBase
{
    /**
     * 0x1388 is 5000; every constructor that builds a new response sets this as the message ID.
     */
    public static final int MSGID_ACKNOWLEDGEMENT_MESSAGE = 0x1388;

    public static final int sREQUEST_MESSAGE_ID_OFFSET = 4;

    public static final int sMESSAGE_STATUS_OFFSET = 6;

    /**
     * Index where payload begins
     */
    public static final int sRESPONSE_PAYLOAD_OFFSET = 7;

    // Length, message ID, request message ID, status and CRC
    public static final int sMESSAGE_LENGTH = 9;

    /**
     * Message status codes for {@link ResponseBase}.
     */
    public class MessageStatus
    {
        public static final int ACK = 0;

        public static final int NAK = 1;

        public static final int UNKNOWN_OR_NOT_SUPPORTED = 2;

        public static final int COBS_DECODER_ERROR = 3;

        public static final int CRC_ERROR = 4;

        public static final int LENGTH_ERROR = 5;
    }

    /**
     * Create a message of the provided size
     * 
     * @param messageSize
     *      Total number of bytes that will make up this messages (with headers/crc)
     */
            public ResponseBase (int messageSize)
            {
                super (messageSize);

                this.setMessageId (ResponseBase.MSGID_ACKNOWLEDGEMENT_MESSAGE);
                this.setMessageStatus (MessageStatus.ACK);
            }

    /**
     * Create a response to a message with the given ID. Payload is the
     * message-specific payload of the response, and should not include the
     * message ID, status or request ID.
     */
            public ResponseBase (int requestMessageId, int status, byte[] payload)
            {
                // Total size is 7 header bytes plus the payload plus 2 CRC bytes. For example, a
                // 3-byte payload gives 12. A null payload throws NullPointerException here.
                this (7 + payload.length + 2);

                this.setMessageId (ResponseBase.MSGID_ACKNOWLEDGEMENT_MESSAGE);
                this.setRequestMessageId (requestMessageId);
                this.setMessageStatus (status);
                System.arraycopy (payload, 0, this.frame, ResponseBase.getResponseMsgPayloadOffset (),
                                  payload.length);
            }

    public ResponseBase (MessageBase message)
    {
        super(message);
    }

    /**
     * Unlike ResponseBase(int), this sets the length field explicitly to the 9-byte minimum: a
     * response with no payload.
     */
    public ResponseBase ()
    {
        super (ResponseBase.sMESSAGE_LENGTH);

        this.setMessageLength (ResponseBase.sMESSAGE_LENGTH);
        this.setMessageId (ResponseBase.MSGID_ACKNOWLEDGEMENT_MESSAGE);
        this.setMessageStatus (MessageStatus.ACK);
    }

    public int getMessageStatus ()
    {
        // Masked so status codes read back as 0–255.
        return this.frame[ResponseBase.sMESSAGE_STATUS_OFFSET] & 0xff;
    }

    public int getRequestMessageId ()
    {
        return this.getTwoByteValue (sREQUEST_MESSAGE_ID_OFFSET);
    }

    /**
     * Because this is an instance method, a subclass that overrides it also moves where
     * setRequestMessageId writes.
     */
    public int getRequestMessageIdOffset ()
    {
        return sREQUEST_MESSAGE_ID_OFFSET;
    }

    public static int getResponseMsgPayloadOffset ()
    {
        return ResponseBase.sRESPONSE_PAYLOAD_OFFSET;
    }

    /**
     * Payload length is the message length minus the 7-byte header and 2-byte CRC. For example, 12
     * gives 3. A message length below 9 makes the array size negative and throws
     * NegativeArraySizeException.
     */
    public byte[] getResponsePayload ()
    {
        final int offset = ResponseBase.getResponseMsgPayloadOffset ();
        // Exclude the 2 CRC bytes.
        final int dataLength = this.getMessageLength () - offset - 2;

        final byte[] data = new byte[dataLength];
        System.arraycopy (this.frame, offset, data, 0, dataLength);

        return data;
    }

    public void setMessageStatus (int status)
    {
        this.frame[ResponseBase.sMESSAGE_STATUS_OFFSET] = (byte) status;
    }

    /**
     * Every listed read result maps to its matching status, and any other value falls back to
     * UNKNOWN_OR_NOT_SUPPORTED. A null status throws NullPointerException at the switch.
     */
    public static int readStatusToMessageStatus (MessageReadStatus status)
    {
        int readStatusMessage = MessageStatus.UNKNOWN_OR_NOT_SUPPORTED;
        switch (status)
        {
            case CRC_ERROR:
                readStatusMessage = MessageStatus.CRC_ERROR;
                break;
            case COBS_DECODE_ERROR:
                readStatusMessage = MessageStatus.COBS_DECODER_ERROR;
                break;
            case LENGTH_ERROR:
                readStatusMessage = MessageStatus.LENGTH_ERROR;
                break;
            case SUCCESS:
                readStatusMessage = MessageStatus.ACK;
                break;
        }

        return readStatusMessage;
    }

    /**
     * Refuses 5000 so a response never names the acknowledgement ID as the message it answers.
     */
    public void setRequestMessageId (int requestMessageId)
    {
        if (requestMessageId == ResponseBase.MSGID_ACKNOWLEDGEMENT_MESSAGE)
        {
            throw new IllegalArgumentException ("Request message ID can not be response message ID.");
        }
        this.setTwoByteValue (this.getRequestMessageIdOffset (), requestMessageId);
    }

    /**
     * Codes outside 0–5 print as "???".
     */
    public static String messageStatusToString (int messageStatus)
    {
        String result = "???";
        switch (messageStatus)
        {
            case MessageStatus.COBS_DECODER_ERROR:
                result = "COBS decoder error";
                break;
            case MessageStatus.CRC_ERROR:
                result = "CRC Error";
                break;
            case MessageStatus.LENGTH_ERROR:
                result = "Length error";
                break;
            case MessageStatus.UNKNOWN_OR_NOT_SUPPORTED:
                result = "Unknown/Not supported";
                break;
            case MessageStatus.ACK:
                result = "ACK";
                break;
            case MessageStatus.NAK:
                result = "NAK";
                break;
        }
        return result;
    }

    @Override
    public String toString ()
    {
        return String.format (Locale.getDefault (),
                              "[response] length: %1$d, id: %2$d, request message id: %3$d, status: %4$s, crc: 0x%5$04x",
                              this.getMessageLength (), this.getMessageId (),
                              this.getRequestMessageId (),
                              ResponseBase.messageStatusToString (this.getMessageStatus ()),
                              this.getCrc ());
    }
}
