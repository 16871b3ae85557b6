package com.garmin.android.gfdi.auth;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.garmin.android.gfdi.framework.EncryptionUtil;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains the device authentication algorithm helpers.
 * <p>
 * Intermediate Byte Arrays Definitions:
 * <p>
 * FUNDAMENTAL INPUTS
 * K              : LongTermKey;
 * M              : MATCH number
 * a              : MAC address
 * <p>
 * C              : = AES( AES(M XOR [0]^16,K) XOR a XOR M ,K)
 */
public class Auth {

    // CONSTANTS
    public static enum EncryptionAlgorithm {

        /** Encryption is done using XXTEA. */
        XXTEA(0x00),
        /** Encryption is done using AES with a 128-bit key size. */
        AES_128(0x01);

        /** Storage for mapping value to Algorithm */
        public static final SparseArray<EncryptionAlgorithm> algorithmDictionary = new
            SparseArray<EncryptionAlgorithm>(EncryptionAlgorithm.values().length);
        static {
            // Maps each wire value to its constant. A duplicate value would replace the earlier
            // entry.
            for (EncryptionAlgorithm algorithm : EncryptionAlgorithm.values()) {
                algorithmDictionary.put(algorithm.value, algorithm);
            }
        }

        public final int value;

        private EncryptionAlgorithm(int value) {
            this.value = value;
        }

        /**
         * Gets the value for this {@code EncryptionAlgorithm}.
         *
         * @return Returns the value for this {@code EncryptionAlgorithm}.
         */
        public byte getValue() {
            // The narrowing cast keeps only the low 8 bits; 0 and 1 fit unchanged.
            return (byte) this.value;
        }

        /**
         * Creates an {@code EncryptionAlgorithm} corresponding to the given {@code int} {@code value}.
         *
         * @param value An integer value.
         * @return The {@code EncryptionAlgorithm} described by the provided value.
         */
        public static EncryptionAlgorithm toEncryptionAlgorithm(int value) {
            // Returns null for a value with no constant, for example 2.
            return algorithmDictionary.get(value);
        }
    }

    /** This is the length, expressed in bytes, of the diversifier. */
    public static final int DIVERSIFIER_LENGTH = 2;

    /**
     * Only XXTEA is listed, so the bit mask built below leaves the AES_128 bit clear.
     */
    public static final EncryptionAlgorithm[] SUPPORTED_ENCRYPTION_ALGORITHMS = new EncryptionAlgorithm[] { EncryptionAlgorithm.XXTEA };

    /**
     * Convert a byte array to a string of hexadecimal
     * digit representation [ d1 d2 d3 ]
     *
     * @param array A byte array
     * @return String representation of byte array values as a hex string.
     */
    public static String arrayToHexString(byte[] array) {
        // Null and empty input both give "[None]". For example, {0x0A, (byte) 0xFF} gives "[ 0A FF
        // ]".
        String returnString = "[None]";
        if (null != array && array.length > 0) {
            final StringBuffer buffer = new StringBuffer();
            buffer.append("[ ");
            for (int i = 0; i < array.length; i++) {
                final byte b = array[i];
                // A Byte is formatted as unsigned, so -1 prints as FF rather than with a sign.
                buffer.append(String.format("%02X", b));
                buffer.append(" ");
            }
            buffer.append("]");
            returnString = buffer.toString();
        }

        return returnString;
    }

    /**
     * C              : = AES( AES(M XOR [0]^16,K) XOR a XOR M ,K)
     */
    public static byte[] computeConfirmNumber(byte[] k, byte[] m, String macAddress) {
        // m must be exactly 16 bytes, because xor returns null when its length differs from this
        // zero block or from the 16-byte L.
        byte[] A0 = new byte[16];
        byte[] mXorA0 = xor(m, A0);
        // AES(M XOR [0]^16,K)
        byte[] aes1 = EncryptionUtil.encrypt(mXorA0, k, false);
        // little endian MAC address
        byte[] L = processMacAddress(macAddress);
        // xor(AES(M xor 0), L)
        byte[] aes2xor = xor(aes1, L);
        // xor(xor(AES(M xor 0), L), M)
        byte[] aes3xor = xor(aes2xor, m);
        // The second AES uses the same key k, and its output is returned as the confirm number C.
        byte[] aes3 = EncryptionUtil.encrypt(aes3xor, k, false);
        byte[] c = aes3;
        return c;
    }

    /**
     * Generates a new session key.
     *
     * @param k The long term key between the two devices.
     * @param m0 The value from the master device.
     * @param s0 The value from the slave device.
     * @return A new session key.  Null if an error occurred.
     */
    public static byte[] computeSessionKey(byte[] k, byte[] m0, byte[] s0) {
        // Each missing input is logged and yields null rather than an exception, so callers must
        // check the result.
        if (null == k) {
            LOGGER.error(".computeSessionKey(): ltk is null");
            return null;
        }
        else if (null == m0) {
            LOGGER.error(".computeSessionKey(): masterSkd is null");
            return null;
        }
        else if (null == s0) {
            LOGGER.error(".computeSessionKey(): slaveSkd is null");
            return null;
        }

        // Block D is s0[0..7] followed by m0[0..7], and swapping the order gives a different key.
        // Both inputs need at least 8 bytes or arraycopy throws IndexOutOfBoundsException.
        byte[] D = new byte[16];
        System.arraycopy(s0, 0, D, 0, 8);
        System.arraycopy(m0, 0, D, 8, 8);

        byte[] sessionKey = EncryptionUtil.encrypt(D, k, false);

        return sessionKey;
    }

    /**
     * AES of the first 8 bytes of m followed by the first 8 bytes of n, with key k.
     */
    public static byte[] computeShortTermKey(byte[] k, byte[] m, byte[] n) {
        // Here m fills the first half, whereas computeSessionKey puts the slave value first. m and
        // n each need at least 8 bytes.
        byte[] D = new byte[16];
        System.arraycopy(m, 0, D, 0, 8);
        System.arraycopy(n, 0, D, 8, 8);
        return EncryptionUtil.encrypt(D, k, false);
    }

    /**
     * Converts a temporary key string into an encryption key.
     * If the provided key string is empty or cannot be parsed as an integer, this method will return null.
     *
     * @param temporaryKeyString The temporary key supplied by the user.
     * @return The encryption key.
     */
    public static byte[] computeTemporaryKey(String temporaryKeyString) {
        // Null and "" are treated alike and both lead to a null key.
        final String temporaryKey = null == temporaryKeyString || "".equals(temporaryKeyString) ? null : temporaryKeyString;

        byte[] encryptionKey = null;

        if (null != temporaryKey) {
            try {
                // parseInt accepts an optional sign but rejects other non-digits and anything
                // outside int range, such as "2147483648". Both cases return null.
                int key = Integer.parseInt(temporaryKey);
                encryptionKey = EncryptionUtil.intToKey(key);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        return encryptionKey;
    }

    /**
     * Decrypt and extract the first 16 bytes as the session key.
     *
     * @param encryptionKey Encrypted session id and symmetric session key.
     * @param sessionKey The key used for decryption.
     * @return The decrypted session key.
     */
    public static byte[] extractSessionKey(byte[] encryptionKey, byte[] sessionKey) {
        final byte[] decryptedIdAndKey = EncryptionUtil.decrypt(encryptionKey, sessionKey, false);
        final byte[] sessionKey16 = new byte[16];
        // Only the first 16 decrypted bytes are kept; a shorter result makes arraycopy throw.
        System.arraycopy(decryptedIdAndKey, 0, sessionKey16, 0, sessionKey16.length);

        return sessionKey16;
    }

    /**
     * Generates the local device's random number for authentication.
     *
     * @return The generated random number.
     */
    @SuppressLint("TrulyRandom")
    public static byte[] generateRandomNumber() {
        // construct a "r" random number (16 bytes value)
        SecureRandom random = new SecureRandom();
        byte[] rnd = new byte[16];
        random.nextBytes(rnd);
        LOGGER.trace("r=" + arrayToHexString(rnd));
        return rnd;
    }

    /**
     * Get a bit mask of the supported {@link Auth.EncryptionAlgorithm}s.
     *
     * @return The bit mask of supported {@link Auth.EncryptionAlgorithm}s.
     */
    public static int getSupportedEncryptionAlgorithmBitMask() {
        // Bit n stands for algorithm value n. With only XXTEA (value 0) the shift is 0 and the
        // result stays 1. Listing AES_128 as well would give 1 | (1 << 1) = 3.
        int bitMask = 1; // XXTEA bit is always set.

        for(int i = 0; i < SUPPORTED_ENCRYPTION_ALGORITHMS.length; i++) {
            int encryptionAlgorithmValue = SUPPORTED_ENCRYPTION_ALGORITHMS[i].getValue();
            bitMask |= bitMask << encryptionAlgorithmValue;
        }

        return bitMask;
    }

    /**
     * Convert a six component MAC address to a little endian 16 byte array.
     *
     * @param macAddress The colon separated MAC address.
     * @return The little endian byte array.
     */
    public static byte[] processMacAddress(String macAddress) {
        // Expects at least six colon-separated hex components. Fewer throw
        // ArrayIndexOutOfBoundsException, and non-hex text throws NumberFormatException.
        final String[] addressComponents = macAddress.split("[:]");
        final byte[] result = new byte[16];
        int index = 0;

        // Components are written last to first, and bytes 6 to 15 stay zero. For example,
        // "01:02:03:04:05:06" gives 06 05 04 03 02 01 followed by ten zero bytes.
        for (int i = 5; i >= 0; i--) {
            final int nextComponent = Integer.parseInt(addressComponents[i], 16);

            result[index++] = (byte) (nextComponent & 0x000000FF);
        }

        return result;
    }

    /**
     * xor two byte arrays of equal length.
     *
     * @param array1 1st byte array to be XORed.
     * @param array2 2nd byte array to be XORed.
     * @return XORed byte array, or null if either is null or lengths differ.
     */
    public static byte[] xor(byte[] array1, byte[] array2) {
        byte[] result = null;
        // Returns null when either array is null or the lengths differ, so a bad operand carries
        // through as null.
        if (null != array1 && null != array2) {
            // Composite length must match
            if (array1.length != array2.length) {
                return result;
            }
            result = new byte[array1.length];
            for (int i = 0; i < array1.length; i++) {
                result[i] = (byte) (array1[i] ^ array2[i]);
            }
        }
        return result;
    }

    /**
     * Determine if provided bit mask specifies support for a given key encryption algorithm.
     * @param bitMask bit map of supported encryption algorithms
     * @param encryptionAlgorithmValue integer value of encryption algorithm
     * @return true if supported, false otherwise
     */
    public static boolean isEncryptionAlgorithmSupported(int bitMask, int encryptionAlgorithmValue) {
        boolean isEncryptionAlgorithmSupported = false;
        // Java uses only the low 5 bits of the shift count, so values of 32 or more wrap around.
        // Example: bitMask 3 with value 1 gives mask 2, which is reported as supported.
        int encryptionAlgorithmMask = 1 << encryptionAlgorithmValue;
        int bitMaskResult = bitMask & encryptionAlgorithmMask;
        if ( bitMaskResult == encryptionAlgorithmMask) {
            isEncryptionAlgorithmSupported = true;
        }

        return isEncryptionAlgorithmSupported;
    }

    public static final Logger LOGGER = LoggerFactory.getLogger("GFDI#Auth");

}
