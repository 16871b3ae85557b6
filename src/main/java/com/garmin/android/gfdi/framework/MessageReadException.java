package com.garmin.android.gfdi.framework;

import com.garmin.io.cobs.CobsDecodeException;

import java.io.IOException;

/**
 * Thrown by {@link MessageReader} to indicate an error while reading a message.
 */
public class MessageReadException extends IOException {
    /**
     * As an IOException, this can be caught along with other stream errors from readMessage;
     * status() then tells which check failed.
     */
    public final MessageReadStatus mStatus;
    public final int mDecodedCount;
    public final byte[] mPartialData;

    public MessageReadException(MessageReadStatus status, byte[] partialData, int decodedCount) {
        this(status, "Failed to read: " + status, partialData, decodedCount);
    }

    public MessageReadException(MessageReadStatus status, String message, byte[] partialData, int decodedCount) {
        super(message);
        mStatus = status;
        mPartialData = partialData;
        mDecodedCount = decodedCount;
    }

    /**
     * A COBS failure keeps the decoder exception as the cause and carries no partial data.
     */
    public MessageReadException(CobsDecodeException ex) {
        super("COBS decoding failed", ex);
        mStatus = MessageReadStatus.COBS_DECODE_ERROR;
        mPartialData = null;
        mDecodedCount = 0;
    }

    /**
     * Gets the count of encoded bytes that were successfully decoded.
     * @return the count of encoded bytes successfully decoded
     */
    public int decodedCount() {
        return mDecodedCount;
    }

    /**
     * Gets the partial packet data received before this exception occurred.
     * @return the partial data received
     */
    public byte[] partialData() {
        return mPartialData;
    }

    /**
     * Gets the status describing the problem.
     * @return the status describing the problem
     */
    public MessageReadStatus status() {
        return mStatus;
    }
}
