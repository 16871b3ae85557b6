package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A helper class to perform encryption/decryption operations
 */
public class EncryptionUtil {

    /**
     * XXTEA magic number
     */
    public static final int DELTA = 0x9e3779b9;

    /**
     * PACKET_COUNTER_LENGTH 4 Bytes
     */
    public static final int PACKET_COUNTER_LENGTH = 4;

    /**
     * INITIALIZATION_VECTOR_LENGTH 4 Bytes
     */
    public static final int INITIALIZATION_VECTOR_LENGTH = 4;

    public static int[] byteArrayToIntArray(@NonNull byte[] bytes, int offset, int count) {
        final int[] output = new int[((count & 0x3) == 0) ? (count >>> 2) : ((count >>> 2) + 1)];
        for (int i = 0; i < count; ++i) {
            output[i >>> 2] |= (bytes[i + offset] & 0xFF) << ((i & 0x03) << 3);
        }
        return output;
    }

    @NonNull
    public static byte[] intArrayToByteArray(@NonNull int[] input) {
        final int length = input.length << 2;
        final byte[] output = new byte[length];
        for (int i = 0; i < length; ++i) {
            output[i] = (byte) (((input[i >>> 2] >>> ((i & 0x03) << 3)) & 0xFF));
        }
        return output;
    }

    public static int mx(int sum, int y, int z, int p, int e, @NonNull int[] key) {
        return (sum ^ y) + (key[((p & 0x03) ^ e)] ^ z) ^ (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)));
    }

    /**
     * encrypt the plain text with XXTea algorithm
     *
     * @param bytes to encrypt
     * @param offset start point in number of bytes
     * @param count length to encrypt in number of bytes
     * @param key {@link byte[]} encryption key, see {@link #intToKey(int)}
     * @param pad  should we add padding info at front of bytes
     * @return encrypted value in {@link byte[]} format
     */
    @NonNull
    public static byte[] encrypt(@Nullable byte[] bytes, int offset, int count, @NonNull byte[] key, boolean pad) {
        if (count == 0) {
            return new byte[0]; // empty array, nothing to do
        }

        if (pad) {
            final int trailingBytes = count % 4;
            int padding = 4 - trailingBytes;
            if (padding == 1) {
                // a single byte of padding is widened to five
                padding = 5;
            }
            else if (padding == 0) {
                padding = 4;
            }
            if (count + padding < 8) {
                // XXTEA needs at least two 32-bit words
                padding += 4;
            }

            final byte[] padded = new byte[count + padding];
            padded[0] = (byte) (padding - 1);
            System.arraycopy(bytes, offset, padded, 1, count);
            bytes = padded;
            offset = 0;
            count = padded.length;
        }

        final int[] values = byteArrayToIntArray(bytes, offset, count);
        return intArrayToByteArray(encrypt(values, byteArrayToIntArray(key, 0, key.length)));
    }

    /**
     * @see #encrypt(byte[], int, int, byte[], boolean)
     */
    @NonNull
    public static byte[] encrypt(@Nullable byte[] bytes, @NonNull byte[] key, boolean pad) {
        return encrypt(bytes, 0, bytes.length, key, pad);
    }

    /**
     * decrypt the XXTEA encoded message to plain text
     *
     * @param bytes to decrypt
     * @param offset start point in number of bytes
     * @param count length to decrypt in number of bytes
     * @param key {@link byte[]} encryption key, see {@link #intToKey(int)}
     * @param unpad  should we remove padding info at front of bytes
     * @return original value in {@link byte[]} format
     */
    @NonNull
    public static byte[] decrypt(@Nullable byte[] bytes, int offset, int count, @NonNull byte[] key, boolean unpad) {
        if (count == 0) {
            return new byte[0]; // empty array, nothing to do
        }

        if ((count % 4) != 0) {
            return Arrays.copyOfRange(bytes, offset, offset + count);
        }

        final int[] values = byteArrayToIntArray(bytes, offset, count);
        final byte[] decrypted = intArrayToByteArray(decrypt(values, byteArrayToIntArray(key, 0, key.length)));
        if (unpad) {
            final int paddingValue = decrypted[0];
            final byte[] unpadded = new byte[decrypted.length - (paddingValue + 1)];
            System.arraycopy(decrypted, 1, unpadded, 0, unpadded.length);
            return unpadded;
        }
        return decrypted;
    }

    /**
     * @see #decrypt(byte[], int, int, byte[], boolean)
     */
    @NonNull
    public static byte[] decrypt(@Nullable byte[] bytes, @NonNull byte[] key, boolean unpad) {
        return decrypt(bytes, 0, bytes.length, key, unpad);
    }

    /**
     * encrypt the array of integer
     * @param v to encrypt
     * @param k encryption key
     * @return encrypted value in {@link int[]} format
     */
    @NonNull
    public static int[] encrypt(@NonNull int[] v, @NonNull int[] k) {
        int z, y, sum, e;
        final int n = v.length;
        int p;
        int q = 6 + 52 / n;

        z = v[n - 1];
        sum = 0;
        do {
            sum += DELTA;
            e = (sum >>> 2) & 3;
            for (p = 0; p < n - 1; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n - 1] += mx(sum, y, z, p, e, k);
        } while (--q > 0);

        return v;
    }

    /**
     * decrypt the array of integer
     * @param v to decrypt
     * @param k encryption key
     * @return decrypted value in {@link int[]} format
     */
    @NonNull
    public static int[] decrypt(@NonNull int[] v, @NonNull int[] k) {
        int z, y, sum, e;
        final int n = v.length;
        int p;
        final int q = 6 + 52 / n;

        z = v[n - 1];
        y = v[0];
        sum = q * DELTA;
        do {
            e = (sum >>> 2) & 3;
            for (p = n - 1; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n - 1];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        } while (sum != 0);
        return v;
    }

    /**
     * create a 16 bytes long array {@link byte[]} from the int input, padded with zeros
     * @param input key value
     * @return output {@link byte[]} of length 16
     */
    @NonNull
    public static byte[] intToKey(int input) {
        final byte[] output = intArrayToByteArray(new int[] { input });
        if (output.length < 16) {
            final byte[] bytes = new byte[16];
            System.arraycopy(output, 0, bytes, 0, output.length);
            return bytes;
        }
        return output;
    }

}
