package com.garmin.android.gfdi.gncs.datasource;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * The GNCS data source response message is used by the wearable device to signal to the Mobile Device
 * whether it can proceed in sending the next data chunk, or whether a problem occurred.
 *
 * <p>Message format is as follows:</p>
 * <table border="1" style="border-collapse: collapse;">
 *     <tr><td>Offset</td>      <td>Field</td>              <td>Value Type</td>     <td>Values</td>                    <td>Description</td></tr>
 *     <tr><td>0</td>           <td>Message ID</td>         <td>Unsigned short</td> <td></td>                          <td></td></tr>
 *     <tr><td>2</td>           <td>Message Length</td>     <td>Unsigned short</td> <td>10</td>                        <td></td></tr>
 *     <tr><td>4</td>           <td>Request Message ID</td> <td>Unsigned short</td> <td>5035</td>                      <td></td></tr>
 *     <tr><td>6</td>           <td>Message Status</td>     <td>byte</td>           <td>See ResponseBase</td>          <td></td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>0</td>                         <td>Transfer successful.</td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>1</td>                         <td>Resend last data packet.</td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>2</td>                         <td>Abort request.</td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>3</td>                         <td>Error: CRC mismatch.</td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>4</td>                         <td>Error: Data Offset mismatch.</td></tr>
 *     <tr><td>8</td>           <td>CRC-16</td>             <td>Unsigned short</td> <td></td>                          <td></td></tr>
 * </table>
 */
public class GncsDataSourceResponseMessage extends ResponseBase {
    public static final int RESPONSE_LENGTH = 1;
    public static final int RESPONSE_OFFSET = 7;
    public static final int PAYLOAD_END = RESPONSE_OFFSET + RESPONSE_LENGTH; ///< One past the end of the payload.
    /**
     * The response byte at 7 is followed by the 2-byte CRC at 8 and 9, for 10 bytes in all.
     */
    public static final int MESSAGE_LENGTH = 10;

    public GncsDataSourceResponseMessage() {
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);
        // Ties this response to the data source message, ID 5035.
        setRequestMessageId(GncsDataSourceMessage.MESSAGE_ID);
    }

    public GncsDataSourceResponseMessage(MessageBase wrappedMessage) {
        super(wrappedMessage);
    }

    public byte getResponse() { return frame[RESPONSE_OFFSET]; }
    public void setResponse(byte value) { frame[RESPONSE_OFFSET] = value; }
    /**
     * A null type is ignored and leaves the response byte unchanged.
     */
    public void setResponse(ResponseType value) { if(value != null) {setResponse(value.getValue());} }

    /**
     * Populated by the wearable device to indicate the status of the last GNCS data source message received.
     * TRANSFER_SUCCESSFUL (zero) indicates success; the other values report a problem.
     */
    public enum ResponseType {
        TRANSFER_SUCCESSFUL(0),
        RESEND_LAST_DATA_PACKET(1),
        ABORT_REQUEST(2),
        /// Error: CRC Mismatch.
        ERROR_CRC_MISMATCH(3),
        /// Error: Data Offset Mismatch.
        ERROR_DATA_OFFSET_MISMATCH(4);

        /**
         * Values are stored as int but written as one byte by getValue. Keep them within 0 to 127
         * so the byte read back maps to the same dictionary key.
         */
        public final int value;
        public static final SparseArray<ResponseType> dictionary = new SparseArray<>(values().length);
        static {
            for (ResponseType e : values()) {
                dictionary.put(e.value, e);
            }
        }

        ResponseType(int value) {
            this.value = value;
        }

        /**
         * Returns null for values outside 0 to 4, and toString then shows "???".
         */
        public static ResponseType getResponseType(int value) {
            return dictionary.get(value);
        }

        public byte getValue() {
            return (byte) value;
        }
    }

    @Override
    public String toString() {
        // getResponse returns a signed byte, which is widened to int for the lookup.
        ResponseType response = ResponseType.getResponseType(getResponse());
        String responseStr = (response != null) ? response.name() : "???";

        return String.format(Locale.getDefault(),"[gncs data source response] msg id: %1$d, length: %2$d, request msg id: %3$d, " +
                                "response: %4$d (%5$s), crc: 0x%6$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(), getResponse(), responseStr, getCrc());
    }
}
