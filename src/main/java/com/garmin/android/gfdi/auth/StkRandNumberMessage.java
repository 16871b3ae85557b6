package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * Message carrying a 16-byte stk random number. Offers accessors to avoid error-prone
 * offset and structure complications.
 */
public class StkRandNumberMessage extends MessageBase {

    public static final int MESSAGE_ID = 5105;
    public static final int RAND_NUMBER_OFFSET = 4;
    public static final int RAND_NUMBER_LENGTH = 16;
    /**
     * The 22-byte frame holds the 20 bytes up to PAYLOAD_END (4 + 16) plus two more bytes after
     * it.
     */
    public static final int PAYLOAD_END = RAND_NUMBER_OFFSET + RAND_NUMBER_LENGTH;
    public static final int FIXED_MESSAGE_LENGTH = 22;

    /**
     * Constructor: Deserialize MessageBase to this derived class.
     *
     * @param frame Frame to wrap.
     */
    public StkRandNumberMessage(MessageBase frame) {
        super(frame);
    }

    /**
     * Getter: Random number.
     *
     * @return byte array.
     */
    public byte[] getRandNumber() {
        byte[] number = new byte[RAND_NUMBER_LENGTH];
        // Returns a copy, so changing the returned array does not change the frame.
        System.arraycopy(frame, RAND_NUMBER_OFFSET, number, 0, RAND_NUMBER_LENGTH);

        return number;
    }

    /**
     * Setter: Random number.
     *
     * @param number Number to copy, must be 16 bytes.
     */
    public void setRandNumber(byte[] number) {

        int byteCount = (number != null ? number.length : 0);
        // A null array counts as length 0 and fails like a short one; nothing is written unless
        // exactly 16 bytes are given.
        if (byteCount != RAND_NUMBER_LENGTH) {
            throw new IllegalArgumentException("Rand number must be 16 bytes");
        }

        System.arraycopy(number, 0, frame, RAND_NUMBER_OFFSET, byteCount);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[stk rand number] msg id: %1$d, length: %2$d, rand number: %3$s, crc: 0x%4$04x",
                getMessageId(),
                getMessageLength(),
                DumpByteUtil.arrayToHexString(getRandNumber()),
                getCrc());
    }

    /**
     * Constructor, default instance.
     */
    public StkRandNumberMessage() {
        super(FIXED_MESSAGE_LENGTH);

        setMessageId(MESSAGE_ID);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    /**
     * Constructor with a random number.
     *
     * @param number Random number to assign, must be 16 bytes.
     */
    public StkRandNumberMessage(byte[] number) {
        super(FIXED_MESSAGE_LENGTH);

        setMessageId(MESSAGE_ID);
        // Throws on a wrong-sized number before the length is set, so no half-built message is
        // returned.
        setRandNumber(number);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }
}
