package com.garmin.android.gfdi.gncs.controlpoint;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * The GNCS Control Point message is used by the mobile device to perform actions on an ANCS notification.
 *
 * <p>Message format is as follows:</p>
 * <table border="1" style="border-collapse: collapse;">
 *     <tr><td>Offset</td>      <td>Field</td>              <td>Value Type</td>     <td>Values</td>                    <td>Description</td></tr>
 *     <tr><td>0</td>           <td>Message ID</td>         <td>Unsigned short</td> <td>5034</td>                      <td></td></tr>
 *     <tr><td>2</td>           <td>Message Length</td>     <td>Unsigned short</td> <td></td>                          <td></td></tr>
 *     <tr><td>4</td>           <td>ANCS Payload</td>       <td>byte array</td>     <td></td>                          <td></td></tr>
 *     <tr><td>Msg Length - 2</td><td>CRC-16</td>           <td>Unsigned short</td> <td></td>                          <td></td></tr>
 * </table>
 */

public class GncsControlPointMessage extends MessageBase {
    public static final int MESSAGE_ID = 5034;

    public static final int ANCS_PAYLOAD_OFFSET = 4;
    public static final int FIXED_PAYLOAD_END = ANCS_PAYLOAD_OFFSET; ///< payloadEnd will be that last byte of the ANCS payload plus one.
    /**
     * Six bytes of framing surround the payload, so a 4-byte ANCS payload gives a message length
     * of 10.
     */
    public static final int FIXED_MESSAGE_LENGTH = 6;  // message includes msg id, msg length, and CRC.

    public GncsControlPointMessage(MessageBase wrappedMessage) {
        super(wrappedMessage);
    }

    public GncsControlPointMessage(byte[] ancsPayload) {
        // A null payload is treated as empty, so the frame holds just the 6 fixed bytes.
        super( FIXED_MESSAGE_LENGTH + ((ancsPayload == null) ? 0 : ancsPayload.length) );
        setMessageId(MESSAGE_ID);
        setAncsPayload(ancsPayload);
        // The length is set after the copy and counts the same bytes the frame was sized for.
        setMessageLength( FIXED_MESSAGE_LENGTH + ((ancsPayload == null) ? 0 : ancsPayload.length) );
    }

    /**
     * Copy the ancsPayload to the end of the message. The ancsPayload is opaque to this class.
     * @param ancsPayload Raw payload extracted from the ANCS GFDI message.
     */
    private void setAncsPayload(byte[] ancsPayload)
    {
        int payloadSize = ancsPayload != null ? ancsPayload.length : 0;
        if(payloadSize > 0) {
            System.arraycopy(ancsPayload, 0, frame, ANCS_PAYLOAD_OFFSET, payloadSize);
        }
    }

    /**
     * @return the ancsPayload that follows the GNCS control point message header
     */
    public byte[] getAncsPayload()
    {
        // The payload length is not stored separately but recovered from the message length, so a
        // length of 10 yields 4 bytes. A message length below 6 makes the size negative and the
        // allocation throws NegativeArraySizeException.
        int payloadSize = getMessageLength() - FIXED_MESSAGE_LENGTH;
        byte[] ancsPayload = new byte[payloadSize];
        System.arraycopy(frame, ANCS_PAYLOAD_OFFSET, ancsPayload, 0, payloadSize);
        return ancsPayload;
    }

    @Override
    public String toString() {
        String payloadStr = DumpByteUtil.arrayToHexString(getAncsPayload());       
        return String.format(Locale.getDefault(),"[gncs control point] msg id: %1$d, length: %2$d, ancs payload: %3$s, crc: 0x%4$04x",
                getMessageId(), getMessageLength(), payloadStr, getCrc());
    }
}
