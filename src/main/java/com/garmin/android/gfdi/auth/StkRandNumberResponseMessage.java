package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * Response to a stk random number message, carrying a response type and a 16-byte
 * random number. Offers accessors to avoid error-prone offset and structure
 * complications.
 */
public class StkRandNumberResponseMessage extends ResponseBase {

    public static final int RESPONSE_OFFSET = 7;
    public static final int RESPONSE_LENGTH = 1;

    /**
     * The random number starts at 8 (7 + 1), just after the one response byte.
     */
    public static final int RAND_NUMBER_OFFSET = RESPONSE_OFFSET + RESPONSE_LENGTH;
    public static final int RAND_NUMBER_LENGTH = 16;

    public static final int PAYLOAD_END = RAND_NUMBER_OFFSET + RAND_NUMBER_LENGTH;

    /**
     * 26 bytes cover the payload up to PAYLOAD_END (8 + 16 = 24) plus two more bytes after it.
     */
    public static final int MESSAGE_LENGTH = 26;

    public StkRandNumberResponseMessage() {
        super(MESSAGE_LENGTH);

        setMessageLength(MESSAGE_LENGTH);
        // Ties this response to StkRandNumberMessage's id 5105.
        setRequestMessageId(StkRandNumberMessage.MESSAGE_ID);
    }

    /**
     * Constructor: Deserialize MessageBase to this derived class.
     *
     * @param frame Frame to wrap.
     */
    public StkRandNumberResponseMessage(MessageBase frame) {
        super(frame);
    }

    /**
     * Getter: Random Number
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
     * Setter: Random Number
     *
     * @param number Number to copy, must be 16 bytes.
     */
    public void setRandNumber(byte[] number) {

        int NumberLength = (number != null ? number.length : 0);
        // A null array counts as length 0 and fails like a short one; nothing is written unless
        // exactly 16 bytes are given.
        if (NumberLength != RAND_NUMBER_LENGTH) {
            throw new IllegalArgumentException("Rand Number must be 16 bytes");
        }

        System.arraycopy(number, 0, frame, RAND_NUMBER_OFFSET, NumberLength);
    }

    /**
     * Getter: Response type as raw byte.
     *
     * @return byte
     */
    public byte getResponse() {
        // The byte is signed; a stored 0xFF reads back as -1.
        return frame[RESPONSE_OFFSET];
    }

    /**
     * Setter: Response type as raw byte, assigned without checks.
     *
     * @param type Type to assign
     */
    public void setResponse(byte type) {
        frame[RESPONSE_OFFSET] = type;
    }

    /**
     * Setter: Response type, validate type prior assignment.
     *
     * @param type Type to assign.
     */
    public void setResponse(ResponseType type) {

        if (type != null) {
            // getValue narrows the enum value to a byte.
            setResponse(type.getValue());
        } else {
            throw new IllegalArgumentException("ResponseType cannot be null");
        }
    }

    @Override
    public String toString() {
        // A response code with no matching enum constant prints as "null" in the parentheses.
        return String.format(Locale.getDefault(),
                "[stk rand number response] msg id: %1$d, length: %2$d, request msg id: %3$d, msg status: %4$s, response: %5$d (%6$s), rand number: %7$s, crc: 0x%8$04x",
                getMessageId(),
                getMessageLength(),
                getRequestMessageId(),
                messageStatusToString(getMessageStatus()),
                getResponse(),
                ResponseType.getResponseType(getResponse()),
                DumpByteUtil.arrayToHexString(getRandNumber()),
                getCrc());
    }

    public enum ResponseType {

        SUCCESSFUL(0),
        AUTH_NOT_STARTED_FAILURE(1),
        CONFIRM_VALUE_FAILED(2);


        public final int value;

        ResponseType(int value) {
            this.value = value;
        }

        /**
         * Enum constants are built before this static field, so values() is already filled when
         * the map is sized and loaded.
         */
        public static final SparseArray<ResponseType> responseDictionary = new SparseArray<>(
                values().length
        );

        static {
            for(ResponseType entry : values()) {
                responseDictionary.put(entry.value, entry);
            }
        }

        public static ResponseType getResponseType(int val) {
            // Returns null for a code with no constant, for example 3 or a sign-extended -1.
            return responseDictionary.get(val);
        }

        public byte getValue() { return (byte) this.value; }
    }
}
