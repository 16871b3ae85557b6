/*
 * Wraps an output stream, forwards every byte to it and folds each byte into a running checksum by
 * passing the current checksum and the byte to u0_2.a. A byte counter advances once per byte
 * across all write calls. When the counter reaches checkAtCount, the checksum at that moment must
 * equal expectedChecksum or ChecksumMismatchException is thrown.
 */
package app.file.encoder;

import com.garmin.fit.u0_2;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Keeps a running checksum of written bytes and fails when it differs from the expected one at the check position. */
public final class ChecksumOutputStream extends FilterOutputStream {
    public int byteCount;
    public int checkAtCount;
    public int checksum;
    public int expectedChecksum;

    @Override
    public final void write(byte[] bytes) throws IOException {
        // A null array is forwarded with length 0.
        write(bytes, 0, bytes != null ? bytes.length : 0);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        // Bytes reach the wrapped stream before they are checked, so on a mismatch the failing
        // data has already been written.
        this.out.write(bytes, offset, length);
        if (bytes != null) {
            int limit = offset + length;
            while (offset < limit) {
                this.checksum = u0_2.a(this.checksum, bytes[offset]);
                int i = this.byteCount + 1;
                this.byteCount = i;
                // Example: with checkAtCount 10, the comparison happens right after the tenth
                // byte, even if it arrives in a later call; later bytes are never compared again.
                if (this.checkAtCount == i && this.checksum != this.expectedChecksum) {
                    throw new ChecksumMismatchException();
                }
                offset++;
            }
        }
    }

    @Override
    public final void write(int value) throws IOException {
        this.out.write(value);
        int updateChecksum = u0_2.a(this.checksum, (byte) value);
        this.checksum = updateChecksum;
        int i = this.byteCount + 1;
        this.byteCount = i;
        if (this.checkAtCount == i && updateChecksum != this.expectedChecksum) {
            throw new ChecksumMismatchException();
        }
    }

    public ChecksumOutputStream(OutputStream out) {
        super(out);
    }
}
