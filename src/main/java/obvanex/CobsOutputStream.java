/*
 * Encodes a byte buffer with COBS and writes it between two zero bytes, flushing after every
 * frame. writeFrame grows the scratch array to the worst-case encoded size, encodes into it, and
 * copies out exactly the bytes produced.
 */
package obvanex;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public final class CobsOutputStream implements Closeable {
    public final BufferedOutputStream out;
    /**
     * Only its data array is used, as an encoding work area that grows and never shrinks.
     */
    public final EphemerisData scratch = new EphemerisData();

    public CobsOutputStream(OutputStream output) {
        this.scratch.data = new byte[0];
        if (output == null) {
            throw new IllegalArgumentException("output is null");
        } else {
            this.out = new BufferedOutputStream(output);
        }
    }

    public final void writeFrame(int length, byte[] buffer) {
        try {
            byte[] encodedBytes;
            EphemerisData data = this.scratch;
            if (buffer == null) {
                throw new IllegalArgumentException("buffer is null");
            } else if (length < 0) {
                throw new IndexOutOfBoundsException("offset and length must be positive");
            } else if (length > buffer.length) {
                throw new IndexOutOfBoundsException("offset + length is greater than buffer.length");
            } else {
                // An empty buffer array writes just 00 00. A zero length on a non-empty buffer
                // still encodes to the single code byte 01.
                if (buffer.length == 0) {
                    encodedBytes = new byte[0];
                } else {
                    // Worst-case size is one code byte per started 254-byte block plus the data;
                    // for example, length 300 gives 1 + 1 + 300 = 302.
                    int overhead = length / 254;
                    if (length % 254 > 0 || length == 0) {
                        overhead++;
                    }
                    overhead += length;
                    if (data.data.length < overhead) {
                        data.data = new byte[overhead];
                    }
                    // code is the current block's byte count plus one and is written back at
                    // codeIndex when the block ends. For example, 11 00 22 encodes as 02 11 02 22.
                    int code = 1;
                    int writeIndex = 1;
                    int codeIndex = 0;
                    int encodedLength = 0;
                    boolean endedOnMaxRun = false;
                    for (int i = 0; i < length; i++) {
                        byte b = buffer[i];
                        if (b == (byte) 0) {
                            data.data[codeIndex] = (byte) code;
                            encodedLength++;
                            code = 1;
                            codeIndex = writeIndex;
                            writeIndex++;
                        } else {
                            data.data[writeIndex] = b;
                            writeIndex++;
                            encodedLength++;
                            code++;
                            if (code == 255) {
                                // A full block of 254 data bytes carries no implied zero.
                                data.data[codeIndex] = (byte) code;
                                encodedLength++;
                                code = 1;
                                codeIndex = writeIndex;
                                writeIndex++;
                                endedOnMaxRun = true;
                                continue;
                            }
                        }
                        // Any byte after a full block clears the flag, so the final code byte is
                        // omitted only when the input ends exactly on a 254-byte run. For example,
                        // 254 non-zero bytes encode as FF followed by them, 255 bytes in total.
                        endedOnMaxRun = false;
                    }
                    if (!endedOnMaxRun) {
                        data.data[codeIndex] = (byte) code;
                        encodedLength++;
                    }
                    encodedBytes = new byte[encodedLength];
                    System.arraycopy(data.data, 0, encodedBytes, 0, encodedLength);
                }
                this.out.write(0);
                this.out.write(encodedBytes);
                this.out.write(0);
                // Each frame reaches the underlying stream immediately instead of waiting in the
                // buffer.
                this.out.flush();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void close() throws IOException {
        // Closing the BufferedOutputStream also closes the stream given to the constructor.
        this.out.close();
    }

    // Rethrows any exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
