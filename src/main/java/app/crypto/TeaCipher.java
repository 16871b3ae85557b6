/*
 * Encrypts and decrypts byte arrays with a key taken from a 64-bit seed. encrypt pads to a
 * multiple of 8 bytes, chains each byte to the one before it with a seed-dependent mask, then runs
 * 32 add-shift-xor rounds per 8-byte block with the schedule DecodeRequest builds from deriveKey's
 * key. decrypt undoes the rounds, then the chaining, then strips the padding, so both sides need
 * the same seed.
 */
package app.crypto;

import app.dive.helpers.DecodeRequest;

import java.nio.ByteBuffer;

public abstract class TeaCipher {

    // Magic constants
    public static final byte[] PADDING = {7, 52, 23, 34, -20};
    private static final byte EOF = 10;

    /**
     * Expects non-empty data whose length is a multiple of 8, as encrypt produces; the block loop
     * reads eight bytes per step and the padding step reads the last byte.
     */
    public static byte[] decrypt(long seed, byte[] data) {
        byte[] key = deriveKey(seed);
        int size = data.length;
        byte[] blocks = new byte[size];
        System.arraycopy(data, 0, blocks, 0, data.length);
        DecodeRequest decodeRequest = new DecodeRequest(25);
        decodeRequest.setKey(key);
        for (int offset = 0; offset < size; offset += 8) {
            // Each block is read as two little-endian 32-bit words: blocks[offset] is the lowest
            // byte of left and blocks[offset + 4] the lowest byte of right.
            int left = (blocks[offset + 3] << 24) | ((blocks[offset + 2] & 255) << 16) | ((blocks[offset + 1] & 255) << 8) | (blocks[offset] & 255);
            int right = (blocks[offset + 7] << 24) | ((blocks[offset + 6] & 255) << 16) | ((blocks[offset + 5] & 255) << 8) | (blocks[offset + 4] & 255);
            // Rounds are undone in reverse order of the round keys
            for (int round = 0; round < 32; round++) {
                int keyIndex = (31 - round) * 2;
                int[] subkeys = (int[]) decodeRequest.keySchedule;
                // right is restored before left because encrypt changed left first and then right
                // from the new left; keyIndex runs 62, 60, down to 0.
                right -= (((left >>> 5) ^ (left << 4)) + left) ^ subkeys[keyIndex + 1];
                left -= subkeys[keyIndex] ^ (((right << 4) ^ (right >>> 5)) + right);
            }
            blocks[offset] = (byte) left;
            blocks[offset + 1] = (byte) (left >> 8);
            blocks[offset + 2] = (byte) (left >> 16);
            blocks[offset + 3] = (byte) (left >> 24);
            blocks[offset + 4] = (byte) right;
            blocks[offset + 5] = (byte) (right >> 8);
            blocks[offset + 6] = (byte) (right >> 16);
            blocks[offset + 7] = (byte) (right >> 24);
        }
        byte[] seedBytes = ByteBuffer.allocate(8).putLong(seed).array();
        // The mask is the seed's lowest byte XOR 10; a lowest byte of 0x04 gives 0x0E.
        byte mask = (byte) (seedBytes[seedBytes.length - 1] ^ EOF);
        byte[] plain = new byte[blocks.length];
        System.arraycopy(blocks, 0, plain, 0, blocks.length);
        int index = plain.length - 1;
        // Walking from the end keeps plain[index - 1] as ciphertext when it is used, which undoing
        // c[i] = (p[i] ^ c[i-1]) + mask needs.
        while (index > 0) {
            plain[index] = (byte) (plain[index] - mask);
            plain[index] = (byte) (plain[index] ^ plain[index - 1]);
            index--;
        }
        plain[0] = (byte) (plain[0] - mask);
        // The last byte holds the number of padding bytes to strip
        byte[] result = new byte[plain.length - plain[plain.length - 1]];
        System.arraycopy(plain, 0, result, 0, result.length);
        return result;
    }

    public static byte[] encrypt(long seed, byte[] data) {
        byte[] padded;
        if (data != null) {
            int length = data.length;
            int withMarker = length + 1;
            int remainder = withMarker % 8;
            // At least one pad byte is added and the total rounded up to a multiple of 8: length 5
            // gives 8 with 3 pad bytes, length 7 gives 8 with 1, length 8 gives 16 with 8.
            int paddedLength = withMarker + (remainder > 0 ? 8 - remainder : 0);
            int padCount = paddedLength - length;
            padded = new byte[paddedLength];
            System.arraycopy(data, 0, padded, 0, length);
            // Pad bytes cycle through PADDING; the final one is then overwritten with the pad
            // count that decrypt reads back.
            for (int i = 0; i < padCount; i++) {
                padded[length + i] = PADDING[i % PADDING.length];
            }
            padded[paddedLength - 1] = (byte) padCount;
        } else {
            // Null input ends up as an empty result.
            padded = null;
        }
        byte[] seedBytes = ByteBuffer.allocate(8).putLong(seed).array();
        byte mask = (byte) (seedBytes[seedBytes.length - 1] ^ EOF);
        byte[] chained = null;
        if (padded != null) {
            chained = new byte[padded.length];
            System.arraycopy(padded, 0, chained, 0, padded.length);
            chained[0] = (byte) (chained[0] + mask);
            // Each byte is XORed with the already chained byte before it, then shifted by the
            // mask, so a change in one byte carries into all later bytes.
            for (int i = 1; i < chained.length; i++) {
                chained[i] = (byte) (chained[i] ^ chained[i - 1]);
                chained[i] = (byte) (chained[i] + mask);
            }
        }
        byte[] key = deriveKey(seed);
        byte[] blocks;
        if (chained != null) {
            blocks = new byte[chained.length];
            System.arraycopy(chained, 0, blocks, 0, chained.length);
        } else {
            blocks = new byte[0];
        }
        DecodeRequest decodeRequest = new DecodeRequest(25);
        decodeRequest.setKey(key);
        int size = blocks.length;
        for (int offset = 0; offset < size; offset += 8) {
            int left = (blocks[offset + 3] << 24) | ((blocks[offset + 2] & 255) << 16) | ((blocks[offset + 1] & 255) << 8) | (blocks[offset] & 255);
            int right = (blocks[offset + 7] << 24) | ((blocks[offset + 6] & 255) << 16) | ((blocks[offset + 5] & 255) << 8) | (blocks[offset + 4] & 255);
            for (int round = 0; round < 32; round++) {
                // Subkey pairs are used in order 0,1 up to 62,63, so the schedule must hold at
                // least 64 ints.
                int keyIndex = round * 2;
                int[] subkeys = (int[]) decodeRequest.keySchedule;
                // left is updated from right, then right from the new left; decrypt depends on
                // this order.
                left += (((right << 4) ^ (right >>> 5)) + right) ^ subkeys[keyIndex];
                right += subkeys[keyIndex + 1] ^ (((left >>> 5) ^ (left << 4)) + left);
            }
            blocks[offset] = (byte) left;
            blocks[offset + 1] = (byte) (left >> 8);
            blocks[offset + 2] = (byte) (left >> 16);
            blocks[offset + 3] = (byte) (left >> 24);
            blocks[offset + 4] = (byte) right;
            blocks[offset + 5] = (byte) (right >> 8);
            blocks[offset + 6] = (byte) (right >> 16);
            blocks[offset + 7] = (byte) (right >> 24);
        }
        return blocks;
    }

    /**
     * Uses only the low 32 bits of the seed: those four bytes reversed, then the same for ~seed,
     * the pair written twice. Seed 0x01020304 gives 04 03 02 01 FB FC FD FE twice over.
     */
    public static byte[] deriveKey(long seed) {
        byte[] seedBytes = ByteBuffer.allocate(8).putLong(seed).array();
        byte[] key = new byte[4];
        System.arraycopy(seedBytes, 4, key, 0, 4);
        int low = 0;
        int high = key.length - 1;
        while (low < high) {
            byte swap = key[low];
            key[low] = key[high];
            key[high] = swap;
            low++;
            high--;
        }
        byte[] invertedBytes = ByteBuffer.allocate(8).putLong(~seed).array();
        byte[] invertedKey = new byte[4];
        System.arraycopy(invertedBytes, 4, invertedKey, 0, 4);
        int start = 0;
        int end = invertedKey.length - 1;
        while (start < end) {
            byte swap = invertedKey[start];
            invertedKey[start] = invertedKey[end];
            invertedKey[end] = swap;
            start++;
            end--;
        }
        byte[] fullKey = new byte[16];
        System.arraycopy(key, 0, fullKey, 0, 4);
        System.arraycopy(invertedKey, 0, fullKey, 4, 4);
        System.arraycopy(key, 0, fullKey, 8, 4);
        System.arraycopy(invertedKey, 0, fullKey, 12, 4);
        return fullKey;
    }
}
