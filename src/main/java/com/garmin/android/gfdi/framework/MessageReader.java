/*
 * Reads one COBS-framed message per call from the wrapped stream, checks that its two-byte
 * little-endian length header matches the decoded frame size, optionally decrypts it, and rejects
 * it if the stored CRC differs from the computed one. Encryption stays off until enableEncryption
 * supplies a session key and device initialization vector. After that, decrypt also checks that
 * packet counters never go backwards and that each packet carries the expected vector. Every read
 * failure surfaces as a MessageReadException tagged with a MessageReadStatus.
 */
package com.garmin.android.gfdi.framework;

import com.garmin.io.cobs.CobsDecodeException;

import obvanex.CobsInputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Reads COBS framed GFDI messages from an input stream, decrypting them once encryption is enabled,
 * and checks their length and CRC.
 */
public class MessageReader implements Closeable {
    public final CobsInputStream mCobsReader;
    public byte[] mSessionKey;
    /**
     * Last accepted packet counter. A later packet may repeat it but may not go below it. It
     * starts at 0, so the first encrypted packet passes the check with any counter.
     */
    public long mEncryptedMessagePacketCounter = 0;
    /**
     * Expected vector, decoded from the first four bytes given to enableEncryption and compared
     * with bytes 4 to 7 of each decrypted packet.
     */
    public long mDeviceInitializationVector;

    public MessageReader(InputStream input) {
        if (input == null) {
            throw new IllegalArgumentException("input is null");
        }

        mCobsReader = new CobsInputStream(input);
    }

    /**
     * Returns pos unchanged when no session key is set. Otherwise it decrypts the bytes after the
     * two-byte length header and expects a counter at offset 0, a vector at 4 and a length at 8.
     * It then copies that many bytes, starting at offset 8, over the front of data, so the copied
     * block begins with its own length field, and returns that length.
     */
    private int decrypt(byte[] data, int pos) throws MessageReadException {
        byte[] sessionKey;
        long deviceInitializationVector;
        // Key and vector are read together under the same lock that enableEncryption uses, so a
        // concurrent call cannot pair a new key with an old vector.
        synchronized (this) {
            sessionKey = mSessionKey;
            deviceInitializationVector = mDeviceInitializationVector;
        }

        if (sessionKey == null) {
            return pos;
        }

        byte[] decryptedData = EncryptionUtil.decrypt(data, 2, pos - 2, sessionKey, false);
        // Length must match at least four-bytes(packet counter),
        // four-bytes(device initialization vector), and two-bytes(message length).
        if (decryptedData.length < 10) {
            throw new MessageReadException(MessageReadStatus.LENGTH_ERROR, decryptedData, decryptedData.length);
        }
        long packetCounter = MessageReader.readUInt32(decryptedData, 0);
        // Equal counters pass; only a strictly smaller counter is rejected. The stored counter
        // then moves up to this value.
        if (packetCounter < mEncryptedMessagePacketCounter) {
            throw new MessageReadException(MessageReadStatus.INVALID_PACKET_ID, new byte[0], 0);
        }
        mEncryptedMessagePacketCounter = packetCounter;

        long iv = MessageReader.readUInt32(decryptedData, 4);
        if (iv != deviceInitializationVector) {
            throw new MessageReadException(MessageReadStatus.INVALID_DEVICE_INITIALIZATION_VECTOR, new byte[0], 0);
        }

        int length = MessageReader.readInt16(decryptedData, 8);
        // Both the decrypted buffer and the destination must hold length bytes from their start
        // points. For example, 30 decrypted bytes allow a length of at most 22.
        if (decryptedData.length < 8 + length || length > data.length) {
            throw new MessageReadException(MessageReadStatus.LENGTH_ERROR, new byte[0], 0);
        }
        System.arraycopy(decryptedData, 8, data, 0, length);

        return length;
    }

    /**
     * Unsigned little-endian 16-bit read with range 0 to 65535. For example, bytes 0x34, 0x12 give
     * 0x1234 = 4660.
     */
    public static int readInt16(byte[] buf, int pos) {
        if (buf == null) {
            throw new IllegalArgumentException("buffer is null");
        }
        if (pos < 0
                || pos + 2 > buf.length)
            throw new IndexOutOfBoundsException("offset Index: " + pos + ", Size: " + buf.length);
        return  (buf[pos] & 0xff)
                | ((buf[pos + 1] << 8) & 0x0000ff00);
    }

    public static long readUInt32(byte[] buf, int pos) {
        if (buf == null) {
            throw new IllegalArgumentException("buffer is null");
        }
        if (pos < 0
                || pos + 4 > buf.length)
            throw new IndexOutOfBoundsException("offset Index: " + pos + ", Size: " + buf.length);
        // Each byte is masked so sign extension cannot leak into higher bits. For example, bytes
        // 01 00 00 80 give 0x80000001 = 2147483649, a value that needs a long.
        return  (buf[pos] & 0xffL)
                | ((buf[pos + 1] << 8) & 0x0000ff00L)
                | ((buf[pos + 2] << 16) & 0x00ff0000L)
                | ((buf[pos + 3] << 24) & 0xff000000L);
    }

    @Override
    public void close() {
        try {
            // Closes the stream the COBS reader wraps. Any failure is rethrown unchecked because
            // this close() declares no exceptions.
            mCobsReader.input.close();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    public void enableEncryption(byte[] sessionKey, byte[] deviceInitializationVector) {
        synchronized (this) {
            mSessionKey = sessionKey;
            // Only the first four bytes are used, read little-endian. A null array or one shorter
            // than four bytes makes readUInt32 throw.
            mDeviceInitializationVector = MessageReader.readUInt32(deviceInitializationVector, 0);
        }
    }

    /**
     * Reads a message from the input stream.
     *
     * @return message read from the input stream
     * @throws IOException if insufficient data is read or the CRC is incorrect
     */
    public MessageBase readMessage() throws IOException {
        byte[] data;

        try {
            data = mCobsReader.readFrame();
        } catch (CobsDecodeException e) {
            throw new MessageReadException(e);
        }

        // Fewer than two bytes cannot even hold the length header.
        if (data.length < 2) {
            throw new MessageReadException(MessageReadStatus.LENGTH_ERROR, data, data.length);
        }

        int messageLength = MessageReader.readInt16(data, 0);
        // The header counts the whole frame including itself, so a 20-byte frame must start with
        // 0x14, 0x00.
        if (data.length != messageLength) {
            String msg = String.format(Locale.US, "Message length in frame (%d) does not match the number of decoded bytes (%d) for frame", messageLength, data.length);
            throw new MessageReadException(MessageReadStatus.LENGTH_ERROR, msg, data, data.length);
        }
        // Does nothing until enableEncryption has run.
        decrypt(data, messageLength);

        MessageBase message = new MessageBase(data);

        int messageCrc = message.getCrc();
        int calculatedCrc = message.calculateCrc();
        if (messageCrc != calculatedCrc) {
            String msg = String.format("Frame CRC (%1$04x) does not match calculated CRC (%2$04x) for frame: ", messageCrc, calculatedCrc);
            throw new MessageReadException(MessageReadStatus.CRC_ERROR, msg, data, data.length);
        }

        return message;
    }

    /**
     * Sets the maximum packet size.
     *
     * @param maxPacketSize the maximum packet size, must be positive
     */
    public void setMaxPacketSize(int maxPacketSize) {
        if (maxPacketSize <= 0) {
            throw new IllegalArgumentException("maxPacketSize must be positive");
        }
        // Only stored on the COBS reader, after the positive check.
        mCobsReader.maxFrameSize = maxPacketSize;
    }
}
