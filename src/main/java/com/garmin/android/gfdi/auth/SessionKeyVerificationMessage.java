/*
 * Holds message 5109, which carries a one-byte encryption algorithm at offset 4 and 24 bytes of
 * encrypted data at offsets 5 to 28. The empty constructor stamps the id and length for sending,
 * and the MessageBase constructor wraps a received frame. The getters and setters read and write
 * the inherited frame at those fixed offsets.
 */
package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

public class SessionKeyVerificationMessage extends MessageBase {
    public static final int MESSAGE_ID = 5109;

    public static final int ENCRYPTION_ALGORITHM_OFFSET = 4;
    public static final int ENCRYPTION_ALGORITHM_LENGTH = 1;
    public static final int ENCRYPTED_DATA_OFFSET = ENCRYPTION_ALGORITHM_OFFSET + ENCRYPTION_ALGORITHM_LENGTH;
    public static final int ENCRYPTED_DATA_LENGTH = 24;
    public static final int PAYLOAD_END = ENCRYPTED_DATA_OFFSET + ENCRYPTED_DATA_LENGTH;

    /**
     * Equals PAYLOAD_END (29) plus two bytes.
     */
    public static final int FIXED_MESSAGE_LENGTH = 31;

    public SessionKeyVerificationMessage(MessageBase msg) {
        super(msg);
    }

    public SessionKeyVerificationMessage() {
        super(FIXED_MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public byte getEncryptionAlgorithm() {
        return frame[ENCRYPTION_ALGORITHM_OFFSET];
    }

    /**
     * Copies bytes 5 to 28 into a new array on each call.
     */
    public byte[] getEncryptedData() {
        byte[] encryptedData = new byte[ENCRYPTED_DATA_LENGTH];
        System.arraycopy(frame, ENCRYPTED_DATA_OFFSET, encryptedData, 0, ENCRYPTED_DATA_LENGTH);
        return encryptedData;
    }

    /**
     * No value is checked here; any byte is stored and returned as is.
     */
    public void setEncryptionAlgorithm(byte algorithm) {
        frame[ENCRYPTION_ALGORITHM_OFFSET] = algorithm;
    }

    /**
     * Null counts as length 0, so only an array of exactly 24 bytes is accepted; anything else
     * throws IllegalArgumentException and leaves the frame unchanged.
     */
    public void setEncryptedData(byte[] encryptedData) {
        if ((encryptedData != null ? encryptedData.length : 0) != ENCRYPTED_DATA_LENGTH) {
            throw new IllegalArgumentException("Encrypted data must be " + ENCRYPTED_DATA_LENGTH + " bytes");
        }
        System.arraycopy(encryptedData, 0, frame, ENCRYPTED_DATA_OFFSET, encryptedData.length);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[session key verification] msg id: %1$d, length: %2$d, " +
                        "encryption algorithm: %3$d, encrypted data: %4$s, crc: 0x%5$04x",
                getMessageId(),
                getMessageLength(),
                getEncryptionAlgorithm(),
                DumpByteUtil.arrayToHexString(getEncryptedData()),
                getCrc());
    }
}
