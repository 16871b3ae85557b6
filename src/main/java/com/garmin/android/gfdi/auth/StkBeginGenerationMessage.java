/*
 * Describes message 5103, which starts STK generation. It carries an encryption algorithm byte at
 * offset 4, a two-byte passkey timeout at offsets 5 and 6, two reserved bytes at 7 and 8, and a
 * passkey mode byte at 9. The mode byte only counts when both reserved bytes hold 0xFF; otherwise
 * readers fall back to VISIBLE. PasskeyMode maps raw bytes to named modes and is also used by
 * StkBeginGenerationResponseMessage to set and report its mode.
 */
package com.garmin.android.gfdi.auth;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class StkBeginGenerationMessage extends MessageBase {
    public static final int MESSAGE_ID = 5103;

    public static final int ENCRYPTION_ALGORITHM_OFFSET = 4;
    public static final int ENCRYPTION_ALGORITHM_LENGTH = 1;

    public static final int RESERVED_BYTE_1_OFFSET = 7;
    public static final int RESERVED_BYTE_1_LENGTH = 1;
    public static final int RESERVED_BYTE_2_OFFSET = RESERVED_BYTE_1_OFFSET + RESERVED_BYTE_1_LENGTH;
    public static final int RESERVED_BYTE_2_LENGTH = 1;
    /**
     * Marker value: the passkey mode byte is read only when both reserved bytes equal this.
     */
    public static final byte RESERVED_BYTE = (byte) 0xFF;

    public static final int PASSKEY_TIMEOUT_OFFSET = ENCRYPTION_ALGORITHM_OFFSET + ENCRYPTION_ALGORITHM_LENGTH;
    public static final int PASSKEY_TIMEOUT_LENGTH = 2;
    /**
     * Bounds used by setPasskeyTimeout to clamp its argument, so only 0 to 255 is written into the
     * two-byte field.
     */
    public static final int DEFAULT_TIMEOUT_MIN = 0x00;
    public static final int DEFAULT_TIMEOUT_MAX = 0xFF;

    public static final int PASSKEY_MODE_OFFSET = RESERVED_BYTE_2_OFFSET + RESERVED_BYTE_2_LENGTH;
    public static final PasskeyMode DEFAULT_PASSKEY_MODE = PasskeyMode.VISIBLE;
    public static final int PASSKEY_MODE_LENGTH = 1;

    public static final int PAYLOAD_END = PASSKEY_MODE_OFFSET + PASSKEY_MODE_LENGTH;

    // Length of message content with fixed data field lengths
    public static final int FIXED_MESSAGE_LENGTH = 12;

    public enum PasskeyMode {
        VISIBLE(0),
        JUST_WORKS(1),
        OUT_OF_BAND(2),

        SIMULATED(0x63);

        public final int value;

        PasskeyMode(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte)value;
        }

        @Nullable
        public static PasskeyMode resolvePasskeyMode(int passkeyMode) {
            return (modeDictionary.get(passkeyMode) == null) ? VISIBLE : modeDictionary.get(passkeyMode);
        }

        public static final SparseArray<PasskeyMode> modeDictionary;
        static {
            modeDictionary = new SparseArray<>(PasskeyMode.values().length);
            for (PasskeyMode value : PasskeyMode.values()) {
                modeDictionary.put(value.getValue(), value);
            }
        }

    }

    public StkBeginGenerationMessage(MessageBase msg) {
        super(msg);
    }

    public StkBeginGenerationMessage() {
        super(FIXED_MESSAGE_LENGTH);

        setMessageId(MESSAGE_ID);
        setMessageLength(FIXED_MESSAGE_LENGTH);
    }

    public byte getEncryptionAlgorithm() {
        return frame[ENCRYPTION_ALGORITHM_OFFSET];
    }

    public int getPasskeyTimeout() {
        return getTwoByteValue(PASSKEY_TIMEOUT_OFFSET);
    }

    /**
     * Falls back to VISIBLE's value 0 unless the frame reaches offset 9 and bytes 7 and 8 are both
     * 0xFF; for example, a frame with 0x00 in byte 7 reports 0 whatever byte 9 holds.
     */
    public byte getPasskeyMode() {
        byte passkeyMode = DEFAULT_PASSKEY_MODE.getValue();
        try {
            if ((frame.length - 1 >= PASSKEY_MODE_OFFSET) && (frame[RESERVED_BYTE_1_OFFSET] == RESERVED_BYTE) &&
                    (frame[RESERVED_BYTE_2_OFFSET] == RESERVED_BYTE)) {
                passkeyMode = frame[PASSKEY_MODE_OFFSET];
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // Ignore exception and just use the existing passkeyMode
        }
        return passkeyMode;
    }

    public void setEncryptionAlgorithm(byte algorithm) {
        frame[ENCRYPTION_ALGORITHM_OFFSET] = algorithm;
    }

    /**
     * Clamps before writing: -5 is stored as 0 and 300 as 255.
     */
    public void setPasskeyTimeout(int passkeyTimeoutSeconds) {
        if (passkeyTimeoutSeconds < DEFAULT_TIMEOUT_MIN) {
            passkeyTimeoutSeconds = DEFAULT_TIMEOUT_MIN;
        }
        else if (passkeyTimeoutSeconds > DEFAULT_TIMEOUT_MAX) {
            passkeyTimeoutSeconds = DEFAULT_TIMEOUT_MAX;
        }

        setTwoByteValue(PASSKEY_TIMEOUT_OFFSET, passkeyTimeoutSeconds);
    }

    /**
     * Prints the raw mode byte beside its resolved name, so an unknown mode shows as, for example,
     * "5 (VISIBLE)".
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[stk begin generation] msg id: %1$d, length: %2$d, " +
                        "encryption algorithm: %3$d, passkey timeout: %4$d, " +
                        "passkey mode: %5$d (%6$s), crc: 0x%7$04x",
                getMessageId(),
                getMessageLength(),
                getEncryptionAlgorithm(),
                getPasskeyTimeout(),
                getPasskeyMode(),
                PasskeyMode.resolvePasskeyMode(getPasskeyMode()),
                getCrc());
    }
}
