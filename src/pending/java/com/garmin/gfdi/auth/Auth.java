package com.garmin.gfdi.auth;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import app.security.crypto.LogHelper;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This class contains methods and constants related to authenticating
 *  GFDI connections.
 */
public class Auth {
    public static final Logger LOG = LoggerFactory.getLogger("GFDI#Auth");

    /** Supported encryption types.
     */
    public final static EncryptionAlgorithm[] ALGORITHMS = new EncryptionAlgorithm[] {
        EncryptionAlgorithm.XXTEA
    };

    /** Given v1, an encryption key and a MAC address, an encrypted version
     *  of v1 is created.
     *  @param v1 the 16 byte v1 key to be encrypted
     *  @param id the MAC address for the device, as hex octets separated by ':'
     *  @param encryptionKey a 16-byte key used in the encryption
     *  @return the encrypted v1 key
     */
    public static byte[] encryptWithKey(byte[] v1, byte[] encryptionKey, String id) {
        // first XOR the 16 bytes of the encryption key with 16 zero bytes
        byte[] m = xor(encryptionKey, new byte[] {
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0
        });
        
        // next, encrypt v1 using the result
        byte[] v2 = LogHelper.encrypt(m, v1, false);
        
        // split the id on ':' and put its first six octets, in reverse order, into a 16 byte array
        String[] octets = id.split("[:]");
        byte[] macBytes = new byte[16];
        int j = 0;
        for (int i = 5; i >= 0; i--) {
            macBytes[j++] = (byte)(Integer.parseInt(octets[i], 16) & 0xFF);
        }
        
        // next, XOR v2 with the id's bytes
        m = xor(v2, macBytes);
        
        // next, XOR the output with the encryption key
        m = xor(m, encryptionKey);
        
        // finally, encrypt v1 using the result
        return LogHelper.encrypt(m, v1, false);
    }

    /** Generates a 16-byte challenge to be used in GFDI connection authentication
     * @return 16-byte random challenge data
     */
    @SuppressLint("TrulyRandom")
    public static byte[] generateChallenge() {
        // fill challenge.r with 16 random bytes
        SecureRandom random = new SecureRandom();
        byte[] challenge = new byte[16];
        random.nextBytes(challenge);
    
        StringBuffer buffer = new StringBuffer("[ ");
        for (int i = 0; i < 16; i++) {
            buffer.append(String.format("%02X", challenge[i]));
            buffer.append(" ");
        }
        LOG.trace("r=" + buffer.append("]").toString());
        
        return challenge;
    }
    
    /** Returns the bitmask of supported encryption algorithms used in the
     *  GFDI authentication process.
     *  
     *  @return a bitmask of supported GFDI encryption algorithms
     */
    public static int supportedAlgorithmMask() {
        int mask = 1;
        for(int i = 0; i < ALGORITHMS.length; i++) {
            mask |= mask << ALGORITHMS[i].getByteValue();
        }
        return mask;
    }
    
    /** Returns the XOR of the two byte arrays.  The input arrays must be 
     *  of equal size.  If they are not, null is returned.
     * 
     * @param lhs the left hand side of the XOR
     * @param rhs the right hand side of the XOR
     * @return the XOR of the two byte arrays, or null if different sizes
     */
    public static byte[] xor(byte[] lhs, byte[] rhs) {
        byte[] output = null;
        if (lhs != null && rhs != null && lhs.length == rhs.length) {
            output = new byte[lhs.length];
            for (int i = 0; i < lhs.length; i++) {
                output[i] = (byte) (lhs[i] ^ rhs[i]);
            }
        }
        return output;
    }
    
    /** Set of GFDI encryption algorithms.
     */
    public enum EncryptionAlgorithm {
        XXTEA(0),
        AES_128(1);

        /** Returns the encryption algorithm's byte value
         *  used to identify it in a GFDI message
         *  @return the encryption algorithm's byte value
         */
        public byte getByteValue() {
            return (byte)value;
        }

        /** Value used to identify the encryption algorithm used
         * in a GFDI message
         */
        private final int value;

        /** Private constructor requiring a byte value
         * @param byteValue value representing this encryption algorithm in
         *                  GFDI encrypted messages
         */
        private EncryptionAlgorithm(int byteValue) {
            value = byteValue;
        }

        /** Dictionary that maps byte values to encryption algorithms
         *  to facilitate parsing from a byte
         */
        private final static SparseArray<EncryptionAlgorithm> algorithmDictionary
            = new SparseArray<EncryptionAlgorithm>(values().length);
        static {
            for(EncryptionAlgorithm enc: values()) {
                algorithmDictionary.put(enc.value, enc);
            }
        }
    }
}
