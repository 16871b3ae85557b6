package com.garmin.android.gfdi.gncs.controlpoint;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * The GNCS Control Point Response allows the wearable device to indicate whether the previous
 * GNCS Control Point Message was successful, or if it failed the including the associated error
 * code.
 *
 * <table border="1" style="border-collapse: collapse;">
 *     <tr><td>Offset</td>      <td>Field</td>              <td>Value Type</td>     <td>Values</td>                    <td>Description</td></tr>
 *     <tr><td>0</td>           <td>Message ID</td>         <td>Unsigned short</td> <td></td>                          <td></td></tr>
 *     <tr><td>2</td>           <td>Message Length</td>     <td>Unsigned short</td> <td>11</td>                        <td></td></tr>
 *     <tr><td>4</td>           <td>Request Message ID</td> <td>Unsigned short</td> <td>5034</td>                      <td></td></tr>
 *     <tr><td>6</td>           <td>Message Status</td>     <td>byte</td>           <td>See ResponseBase</td>          <td></td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>0</td>                         <td>Successful</td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>1</td>                         <td>ANCS error occurred</td></tr>
 *     <tr><td>7</td>           <td>Response</td>           <td>byte</td>           <td>2</td>                         <td>Invalid parameters</td></tr>
 *     <tr><td>8</td>           <td>ANCS Error Code</td>    <td>byte</td>           <td>0</td>                         <td>No error</td></tr>
 *     <tr><td>8</td>           <td>ANCS Error Code</td>    <td>byte</td>           <td>160 (0xa0)</td>                <td>Unknown ANCS command</td></tr>
 *     <tr><td>8</td>           <td>ANCS Error Code</td>    <td>byte</td>           <td>161 (0xa1)</td>                <td>Invalid ANCS command</td></tr>
 *     <tr><td>8</td>           <td>ANCS Error Code</td>    <td>byte</td>           <td>162 (0xa2)</td>                <td>Invalid ANCS parameter</td></tr>
 *     <tr><td>9</td>           <td>CRC-16</td>             <td>Unsigned short</td> <td></td>                          <td></td></tr>
 * </table>
 */
public class GncsControlPointResponseMessage extends ResponseBase {
    public static final int RESPONSE_LENGTH = 1;
    public static final int ANCS_ERROR_CODE_LENGTH = 1;

    public static final int RESPONSE_OFFSET = 7;
    /**
     * Response sits at 7 and the error code at 8, so PAYLOAD_END is 9 and the CRC fills bytes 9
     * and 10, giving the fixed length of 11.
     */
    public static final int ANCS_ERROR_CODE_OFFSET = RESPONSE_OFFSET + RESPONSE_LENGTH;
    public static final int PAYLOAD_END = ANCS_ERROR_CODE_OFFSET + ANCS_ERROR_CODE_LENGTH;
    public static final int MESSAGE_LENGTH = 11;

    public GncsControlPointResponseMessage() {
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);
        // Ties this response to the control point request, message ID 5034.
        setRequestMessageId(GncsControlPointMessage.MESSAGE_ID);
    }

    public GncsControlPointResponseMessage(MessageBase wrappedMessage) {
        super(wrappedMessage);
    }

    public byte getResponse() { return frame[RESPONSE_OFFSET]; }
    public void setResponse(byte value) { frame[RESPONSE_OFFSET] = value; }
    /**
     * A null type is ignored and leaves the response byte unchanged.
     */
    public void setResponse(ResponseType value) { if(value != null) {setResponse(value.getValue());} }

    /// The ANCS error code is valid only if the response field is set to {@link ResponseType#ANCS_ERROR_OCCURRED}
    public byte getAncsErrorCode() { return frame[ANCS_ERROR_CODE_OFFSET]; }
    /**
     * Any code other than NO_ERROR also forces the response byte to ANCS_ERROR_OCCURRED. Writing
     * NO_ERROR leaves the response as it was and does not reset it to SUCCESSFUL.
     */
    public void setAncsErrorCode(byte value) {
        if((value != AncsError.NO_ERROR.getValue())) {
            setResponse(ResponseType.ANCS_ERROR_OCCURRED);
        }
        frame[ANCS_ERROR_CODE_OFFSET] = value;
    }
    public void setAncsErrorCode(AncsError errorCode) {
        // A null error is ignored and leaves both fields unchanged.
        if(errorCode != null) { setAncsErrorCode(errorCode.getValue());}
    }

    /**
     * Indicates whether the previous Control Point request was successful, or whether
     * an ANCS error occurred, or whether a parameter was invalid.
     */
    public enum ResponseType {
        SUCCESSFUL ((byte)0),
        ANCS_ERROR_OCCURRED ((byte)1),
        INVALID_PARAMETERS ((byte)2);

        public static final SparseArray<ResponseType> lookupByValue = new SparseArray<>(values().length);
        static {
            for (ResponseType e : values()) {
                lookupByValue.put(e.value, e);
            }
        }

        public final byte value;

        ResponseType(int value) {
            this.value = (byte)value;
        }

        public static ResponseType getResponseType(byte value) {
            return lookupByValue.get(value);
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * ANCS error codes reported for a Control Point request.
     */
    public enum AncsError {
        NO_ERROR ((byte) 0),
        UNKNOWN_ANCS_COMMAND ((byte) 0xA0),
        INVALID_ANCS_COMMAND((byte) 0xA1),
        INVALID_ANCS_PARAMETER((byte) 0xA2);

        /**
         * Keys are the signed byte values widened to int, so 0xA0 is stored under -96.
         * getAncsError widens its byte argument the same way, so lookups match.
         */
        public static final SparseArray<AncsError> lookupByValue = new SparseArray<>(values().length);
        static {
            for (AncsError e : values()) {
                lookupByValue.put(e.value, e);
            }
        }

        public final byte value;

        AncsError(int value) {
            this.value = (byte)value;
        }

        /**
         * Returns null for a code not in the enum, which toString shows as "???".
         */
        public static AncsError getAncsError(byte value) {
            return lookupByValue.get(value);
        }

        public byte getValue() {
            return value;
        }
    }

    @Override
    public String toString() {
        ResponseType response = ResponseType.getResponseType(getResponse());
        String responseStr = (response != null) ? response.name() : "???";

        AncsError ancsError = AncsError.getAncsError(getAncsErrorCode());
        String ancsErrorStr = (ancsError != null) ? ancsError.name() : "???";

        // With a byte argument, %02x prints the unsigned two-digit form, so -96 appears as a0,
        // while %5$d prints the response byte signed.
        return String.format(Locale.getDefault(),"[gncs control point response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, " +
                        "response: %5$d (%6$s), ancs error code: 0x%7$02x (%8$s), crc: 0x%9$04x",
                getMessageId(), getMessageLength(), getRequestMessageId(), ResponseBase.messageStatusToString(getMessageStatus()),
                getResponse(), responseStr, getAncsErrorCode(), ancsErrorStr, getCrc());
    }
}
