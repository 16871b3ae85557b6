/*
 * Encodes the request that asks the remote device to start LiveTrack as a 15-byte frame. The frame
 * holds a one-byte format at offset 4, two-byte transfer and sample rates at offsets 5 and 7, and
 * a four-byte start time at offset 9, so the payload ends at 13. Both building constructors set
 * all four fields, and getters read them back through the framework's multi-byte helpers.
 */
package com.garmin.android.gfdi.livetrack;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class TrackingRequestMessage extends MessageBase {
    public static final int sDEFAULT_FORMAT = 0;
    public static final int sDEFAULT_TRANSFER_RATE = 6;
    public static final int sDEFAULT_SAMPLE_RATE = 2;
    /**
     * An int that widens to the long -1 when it is passed to setStartTime.
     */
    public static final int sDEFAULT_START_TIME = -1;

    public static final int MESSAGE_ID = 5016; // 0x1398
    public static final int MESSAGE_LENGTH = 15;

    public static final int sFORMAT_OFFSET = 4;
    public static final int sTRANSFER_RATE_OFFSET = 5;
    public static final int sSAMPLE_RATE_OFFSET = 7;
    public static final int sSTART_TIME_OFFSET = 9;
    public static final int sPAYLOAD_END = 13;

    public TrackingRequestMessage() {
        super(MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setFormat(sDEFAULT_FORMAT);
        setTransferRate(sDEFAULT_TRANSFER_RATE);
        setSampleRate(sDEFAULT_SAMPLE_RATE);
        setStartTime(sDEFAULT_START_TIME);
    }

    public TrackingRequestMessage(MessageBase base) {
        super(base);
    }

    /**
     * LiveTrackStateManager uses this form with transfer rate 10 and sample rate 2; the format is
     * set to sDEFAULT_FORMAT, 0, as in the no-argument form.
     */
    public TrackingRequestMessage(int transferRate, int sampleRate, long startTime) {
        super(MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setFormat(sDEFAULT_FORMAT);
        setTransferRate(transferRate);
        setSampleRate(sampleRate);
        setStartTime(startTime);
    }

    public int getFormat() {
        // The mask reads the byte as unsigned, so a stored 0xFF returns 255 rather than -1.
        return frame[sFORMAT_OFFSET] & 0xFF;
    }

    public long getTransferRate() {
        return getTwoByteValue(sTRANSFER_RATE_OFFSET);
    }

    public long getSampleRate() {
        return getTwoByteValue(sSAMPLE_RATE_OFFSET);
    }

    public long getStartTime() {
        return getFourByteValue(sSTART_TIME_OFFSET);
    }

    public void setFormat(int format) {
        // The cast keeps only the low 8 bits, so 256 would be stored as 0.
        frame[sFORMAT_OFFSET] = (byte) format;
    }

    public void setTransferRate(int transferRate) {
        setTwoByteValue(sTRANSFER_RATE_OFFSET, transferRate);
    }

    public void setSampleRate(int sampleRate) {
        setTwoByteValue(sSAMPLE_RATE_OFFSET, sampleRate);
    }

    public void setStartTime(long startTime) {
        setFourByteValue(sSTART_TIME_OFFSET, startTime);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "[tracking request] length: %1$d, format: 0x%2$d, transfer rate: %3$d, sample rate: %4$d, start time: %5$x, crc: 0x%6$04x",
                getMessageLength(),
                getFormat(),
                getTransferRate(),
                getSampleRate(),
                getStartTime(),
                getCrc());
    }
}
