/*
 * Reads and builds the reply to TrackingRequestMessage. Its single status byte is split or merged
 * with masks by the response and data-available accessors, while getRequestStatus and
 * setRequestStatus read or overwrite all 8 bits at once. responseToString turns the 7-bit code
 * into text for toString.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;

import java.util.Locale;

/**
 * Reply to TrackingRequestMessage. The byte at offset 7 packs a response code in bits 0..6 and a
 * data-available flag in bit 7.
 */
public class TrackingRequestResponseMessage extends ResponseBase {
    public static final int sMESSAGE_LENGTH = 10;
    public static final int sREQUEST_STATUS_OFFSET = 7;
    /**
     * The status byte is the only payload field, so the payload ends one byte past offset 7.
     */
    public static final int sPAYLOAD_END = 8;

    /**
     * Codes stored in bits 0..6 of the status byte; the values 7 to 9 have no constant here.
     */
    public class Response {
        public static final int SUCCESS = 0;
        public static final int TRACKING_NOT_SUPPORTED = 1;
        public static final int TRACKING_DISABLED = 2;
        public static final int BAD_FORMAT = 3;
        public static final int BAD_TRANSFER_RATE = 4;
        public static final int BAD_SAMPLE_RATE = 5;
        public static final int NOT_READY = 6;
        /**
         * Codes 10 to 13 have no case in responseToString, so they print as ???.
         */
        public static final int NETWORK_UNAVAILABLE = 10;
        public static final int TWITTER_SHARING_FAILURE = 11;
        public static final int FACEBOOK_SHARING_FAILURE = 12;
        public static final int STRAVA_SHARING_FAILURE = 13;
    }

    public TrackingRequestResponseMessage() {
        super(sMESSAGE_LENGTH);
        setMessageLength(sMESSAGE_LENGTH);
        setRequestMessageId(TrackingRequestMessage.MESSAGE_ID);
        // A new response starts with status byte 0, which means response SUCCESS with the
        // data-available flag cleared.
        setRequestStatus(Response.SUCCESS);
    }

    public TrackingRequestResponseMessage(MessageBase base) {
        super(base);
    }

    public int getRequestStatus() {
        // Returns the whole byte as unsigned, 0..255; for example, a success with data available
        // reads 0x80, or 128.
        return frame[sREQUEST_STATUS_OFFSET] & 0xFF;
    }

    public int getResponse() {
        // Only bits 0..6 are read, so the result is always 0..127.
        return (frame[sREQUEST_STATUS_OFFSET] & 0x7F);
    }

    public boolean getDataAvailable() {
        return (frame[sREQUEST_STATUS_OFFSET] & 0x80) == 0x80;
    }

    public void setRequestStatus(int requestStatus) {
        // Overwrites both packed fields at once; for example, 0x81 sets response 1 and raises the
        // data-available flag.
        frame[sREQUEST_STATUS_OFFSET] = (byte) requestStatus;
    }

    public void setResponse(int response) {
        // Bit 7 is kept and bits 0..6 take response & 0x7F. For example,
        // 0x85 with response 2 gives 0x82.
        frame[sREQUEST_STATUS_OFFSET] = (byte) ((frame[sREQUEST_STATUS_OFFSET] & 0x80) | (response & 0x7F));
    }

    public void setDataAvailable(boolean dataAvailable) {
        // bit << 7 gives 0x80 or 0 while bits 0..6 are kept, so 0x02 with true becomes 0x82 and
        // 0x82 with false goes back to 0x02.
        int bit = dataAvailable ? 1 : 0;
        frame[sREQUEST_STATUS_OFFSET] = (byte) ((frame[sREQUEST_STATUS_OFFSET] & 0x7F) | ((bit << 7) & 0x80));
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[trk req resp] length: %1$d, request message id: %2$d, message status: %3$s, request status: 0x%4$02x, response: %5$s, data available: %6$b, crc: 0x%7$04x",
                getMessageLength(),
                getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getRequestStatus(),
                responseToString(getResponse()),
                getDataAvailable(),
                getCrc());
    }

    /**
     * Maps codes 0 to 6 to text; any other value, including the codes above 6 defined in Response,
     * returns ???.
     */
    public static String responseToString(int response) {
        switch (response)
        {
            case Response.SUCCESS:
                return "Success";
            case Response.TRACKING_NOT_SUPPORTED:
                return "Tracking not supported";
            case Response.TRACKING_DISABLED:
                return "Tracking disabled";
            case Response.BAD_FORMAT:
                return "Tracking format not supported";
            case Response.BAD_TRANSFER_RATE:
                return "Transfer rate not supported";
            case Response.BAD_SAMPLE_RATE:
                return "Sample rate not supported";
            case Response.NOT_READY:
                return "Not ready";
            default:
                return "???";
        }
    }
}
