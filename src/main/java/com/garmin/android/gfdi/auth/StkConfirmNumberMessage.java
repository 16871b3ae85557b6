/*
 * Builds and reads message 5104, whose payload is the confirm number at offsets 4 to 19 of a
 * 22-byte frame. The byte-array constructor validates and stores the number during construction.
 * The empty constructor leaves that to setConfirmNumber. The MessageBase constructor wraps a
 * received frame.
 */
package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * Carries a 16 byte confirm number.
 */
public class StkConfirmNumberMessage extends MessageBase {
    public static final int MESSAGE_ID = 5104;

    public static final int CONFIRM_NUMBER_OFFSET = 4;
    public static final int CONFIRM_NUMBER_LENGTH = 16;
    public static final int PAYLOAD_END = CONFIRM_NUMBER_OFFSET + CONFIRM_NUMBER_LENGTH;

    /**
     * Equals PAYLOAD_END (20) plus two bytes.
     */
    public static final int FIXED_MESSAGE_LENGTH = 22;

    public StkConfirmNumberMessage(MessageBase msg) {
        super(msg);
    }

    /**
     * setConfirmNumber throws IllegalArgumentException here for a null or wrongly sized array, so
     * no partly built message is returned.
     */
    public StkConfirmNumberMessage(byte[] confirmNumber) {
        super(FIXED_MESSAGE_LENGTH);

        setMessageId(MESSAGE_ID);
        setConfirmNumber(confirmNumber);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public StkConfirmNumberMessage() {
        super(FIXED_MESSAGE_LENGTH);

        setMessageId(MESSAGE_ID);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    /**
     * Returns a new 16-byte copy on each call.
     */
    public byte[] getConfirmNumber() {
        byte[] confirmNumber = new byte[CONFIRM_NUMBER_LENGTH];
        System.arraycopy(frame, CONFIRM_NUMBER_OFFSET, confirmNumber, 0,
                CONFIRM_NUMBER_LENGTH);
        return confirmNumber;
    }

    /**
     * Null counts as length 0, so only exactly 16 bytes pass. They are copied, so later changes to
     * the caller's array do not affect the frame.
     */
    public void setConfirmNumber(byte[] confirmNumber) {
        if ((confirmNumber != null ? confirmNumber.length : 0) != CONFIRM_NUMBER_LENGTH) {
            throw new IllegalArgumentException(
                    "Confirm number must be " + CONFIRM_NUMBER_LENGTH + " bytes");
        }

        System.arraycopy(confirmNumber, 0, frame, CONFIRM_NUMBER_OFFSET, confirmNumber.length);
    }

    @Override
    public String toString() {
        return String
                .format(Locale.getDefault(), "[stk confirm number] msg id: %1$d, length: %2$d, "
                                + "confirm number: %3$s, crc: 0x%4$04x", getMessageId(),
                        getMessageLength(),
                        DumpByteUtil.arrayToHexString(getConfirmNumber()), getCrc());
    }
}
