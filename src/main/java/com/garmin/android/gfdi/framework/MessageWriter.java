/*
 * Turns each MessageBase into bytes on the output stream. writeMessage stamps the CRC, then
 * encrypt either returns the plain frame or wraps it with a packet counter, the host
 * initialization vector and padding before encrypting it. The result is COBS-encoded in a scratch
 * buffer reused across calls and written between two zero bytes. Encryption applies only after
 * enableEncryption has stored both a key and a vector, which the same lock guards; packetCount
 * advances once per encrypted message.
 */
package com.garmin.android.gfdi.framework;

import obvanex.EphemerisData;
import obvanex.CobsOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageWriter implements Closeable
{
    public static final int INITIALIZATION_VECTOR_LENGTH = 4;

    public static final int PACKET_COUNTER_LENGTH = 4;

    public final CobsOutputStream mCobsWriter;
    /**
     * Counts encrypted messages only; unencrypted frames leave it unchanged, and only its low 32
     * bits reach the wire.
     */
    public long packetCount = 0l;

    /**
     * Together with mHostInitializationVector, selects the mode: if either is null, encrypt sends
     * frames in plaintext.
     */
    public byte[] mSessionKey;
    public byte[] mHostInitializationVector;

    /**
     * Writes do not go through the wrapper's own write methods; writeMessage encodes itself and
     * uses only the wrapper's scratch buffer and its out stream.
     */
    public MessageWriter (OutputStream output)
    {
        if (output == null)
        {
            throw new IllegalArgumentException ("output is null");
        }

        this.mCobsWriter = new CobsOutputStream (output);
    }

    /**
     * Returns either the frame copied up to its message length, or a 2-byte little-endian length
     * (ciphertext length plus 2) followed by the ciphertext of counter, vector, frame and padding.
     */
    private byte[] encrypt (MessageBase message)
    {
        // First, copy the message out as a byte array.
        final int messageLengthWithoutEncryptHeaders = message.getMessageLength ();

        byte[] messageAsByteArray = new byte[messageLengthWithoutEncryptHeaders];
        System.arraycopy (message.frame, 0, messageAsByteArray, 0,
                          messageAsByteArray.length);

        // Acknowledgements of message 5111 are always sent unencrypted.
        if ((message.getMessageId () == ResponseBase.MSGID_ACKNOWLEDGEMENT_MESSAGE)
            && (MessageBase.getTwoByteValue (messageAsByteArray, 4) == 5111))
        {
            return messageAsByteArray;
        }

        final byte[] sessionKey;
        final byte[] hostInitializationVector;
        // Reading both fields under the lock that enableEncryption holds keeps the key and vector
        // from two different enable calls from being mixed.
        synchronized (this)
        {
            sessionKey = this.mSessionKey;
            hostInitializationVector = this.mHostInitializationVector;
        }
        if ((sessionKey == null) || (hostInitializationVector == null))
        {
            return messageAsByteArray;
        }

        // lengthOfEncryptedPayload is the length of the packet counter, the
        // initialization vector and the message before padding.
        final int lengthOfEncryptedPayload = messageLengthWithoutEncryptHeaders
                                             + PACKET_COUNTER_LENGTH + INITIALIZATION_VECTOR_LENGTH;
        // Pad up to the next multiple of 4 bytes (always at least one byte).
        final int paddedLengthOfEncryptedPayload = lengthOfEncryptedPayload
                                                   + (4 - (lengthOfEncryptedPayload % 4));
        // Example: a 10-byte message gives 10+4+4=18, padded to 20, so dataPayload is 22 bytes; a
        // 16-byte message gives 24, which pads to 28 because 4 bytes are added when already
        // aligned.
        final int dataPayloadLength = paddedLengthOfEncryptedPayload + 2;

        // dataPayload includes 2 extra bytes for the
        // unencrypted payload length.
        byte[] dataPayload = new byte[dataPayloadLength];

        // Assign packet counter.
        writeUInt32 (dataPayload, 0, packetCount++);

        // Assign the initialization vector.
        System.arraycopy (hostInitializationVector, 0, dataPayload, PACKET_COUNTER_LENGTH,
                          INITIALIZATION_VECTOR_LENGTH);

        // Assign the rest of the message.
        System.arraycopy (messageAsByteArray, 0, dataPayload,
                          PACKET_COUNTER_LENGTH + INITIALIZATION_VECTOR_LENGTH,
                          messageLengthWithoutEncryptHeaders);

        // Encrypt the payload, then assign to the output data, offset by 2 bytes.
        final byte[] encryptedPayload = EncryptionUtil.encrypt (dataPayload, 0,
                                                                paddedLengthOfEncryptedPayload,
                                                                sessionKey, false);

        // Prefix the encrypted payload with its length, including the 2 length bytes.
        writeUInt16 (dataPayload,
                     0,
                     encryptedPayload.length + 2);
        // Encryption has already read the counter bytes, so they can be overwritten here. If the
        // ciphertext were longer than the padded length, arraycopy would throw
        // IndexOutOfBoundsException.
        System.arraycopy (encryptedPayload, 0, dataPayload,
                          2,
                          encryptedPayload.length);

        return dataPayload;
    }

    /**
     * The arrays are stored by reference, and later writes use whatever they contain at send time.
     */
    public synchronized void enableEncryption (byte[] sessionKey, byte[] hostInitializationVector)
    {
        this.mSessionKey = sessionKey;
        this.mHostInitializationVector = hostInitializationVector;
    }

    public void writeMessage (MessageBase message) throws IOException
    {
        // The CRC must be in the frame before encrypt copies it, or a stale CRC would be sent or
        // encrypted.
        message.setCrc (message.calculateCrc ());
        final byte[] encryptedDataPayload = encrypt (message);

        // COBS-encode the payload.
        final int offset = 0;
        final int length = encryptedDataPayload.length;
        // The scratch array only grows, so after a large message it stays large and still holds
        // old bytes beyond the current result.
        final EphemerisData encoder = mCobsWriter.scratch;
        if (length < 0)
        {
            throw new IndexOutOfBoundsException ("offset and length must be positive");
        }
        if (offset + length > encryptedDataPayload.length)
        {
            throw new IndexOutOfBoundsException ("offset + length is greater than buffer.length");
        }

        final byte[] encoded;
        // An empty payload yields an empty encoding, so the frame is just two zero bytes.
        if (encryptedDataPayload.length == 0)
        {
            encoded = new byte[0];
        }
        else
        {
            final int fullBlocks = length / 254;
            // One code byte per started 254-byte block plus the data. Example: 300 bytes gives
            // fullBlocks 1 and remainder 46, so 2+300=302.
            final int maxEncodedLength = (length % 254 > 0 ? fullBlocks + 1 : fullBlocks) + length;
            if (encoder.data.length < maxEncodedLength)
            {
                encoder.data = new byte[maxEncodedLength];
            }
            final byte[] buffer = encoder.data;
            boolean codeWritten = false;
            int codeIndex = 0;
            int encodedLength = 0;
            int code = 1;
            // Slot 0 is reserved for the first code byte, so data starts at 1; code counts the
            // block's bytes plus one.
            int writeIndex = 1;
            for (int i = 0; i < length; i++)
            {
                final int index = offset + i;
                // A zero byte is never copied. Instead the open block's code is written at
                // codeIndex, and the next free slot is reserved for the following code. Example:
                // 11 00 22 encodes to 02 11 02 22.
                if (encryptedDataPayload[index] == 0)
                {
                    buffer[codeIndex] = (byte) code;
                    encodedLength++;
                    code = 1;
                    codeIndex = writeIndex;
                    writeIndex++;
                    codeWritten = false;
                }
                else
                {
                    final int nextIndex = writeIndex + 1;
                    buffer[writeIndex] = encryptedDataPayload[index];
                    encodedLength++;
                    // After 254 consecutive non-zero bytes, code reaches 255 and the block closes
                    // without consuming an input zero.
                    if (++code == 255)
                    {
                        // Block is full, close it and start a new one.
                        buffer[codeIndex] = (byte) code;
                        encodedLength++;
                        code = 1;
                        writeIndex = nextIndex + 1;
                        codeIndex = nextIndex;
                        codeWritten = true;
                    }
                    else
                    {
                        codeWritten = false;
                        writeIndex = nextIndex;
                    }
                }
            }
            // Closes the last block, unless a full block ended exactly at the input's end.
            // Example: a trailing zero in 11 00 encodes to 02 11 01.
            if (!codeWritten)
            {
                buffer[codeIndex] = (byte) code;
                encodedLength++;
            }
            // Trims to the bytes actually produced, because the scratch buffer may be longer and
            // hold data from earlier messages.
            encoded = new byte[encodedLength];
            System.arraycopy (buffer, 0, encoded, 0, encodedLength);
        }

        // Frame the encoded data with zero delimiters.
        mCobsWriter.out.write (0);
        mCobsWriter.out.write (encoded);
        mCobsWriter.out.write (0);
        mCobsWriter.out.flush ();
    }

    /**
     * The value goes little-endian into a 4-byte buffer, and the first two bytes (the low 16 bits)
     * are copied. Higher bits are dropped. Example: 0x12345 writes 45 23.
     */
    public static void writeUInt16 (byte[] buffer, int offset, int value)
    {
        if (buffer == null)
        {
            throw new IllegalArgumentException ("buffer is null");
        }

        if ((offset < 0) || (offset + 1 > buffer.length))
        {
            throw new IndexOutOfBoundsException ("offset");
        }

        final ByteBuffer result = ByteBuffer.allocate (4);
        result.order (ByteOrder.LITTLE_ENDIAN);
        result.putInt (0, value);
        System.arraycopy (result.array (), 0, buffer, offset, 2);
    }

    /**
     * Copies the low 4 bytes of the little-endian long. Example: a counter of 2^32 writes 00 00 00
     * 00, so the wire counter wraps.
     */
    public static void writeUInt32 (byte[] buffer, int offset, long value)
    {
        if (buffer == null)
        {
            throw new IllegalArgumentException ("buffer is null");
        }

        if ((offset < 0) || (offset + 3 > buffer.length))
        {
            throw new IndexOutOfBoundsException ("offset");
        }

        final ByteBuffer result = ByteBuffer.allocate (8);
        result.order (ByteOrder.LITTLE_ENDIAN);
        result.putLong (0, value);
        System.arraycopy (result.array (), 0, buffer, offset, 4);
    }

    /**
     * Closes the stream passed to the constructor through the wrapper's out field.
     */
    @Override
    public void close () throws IOException
    {
        mCobsWriter.out.close ();
    }
}
