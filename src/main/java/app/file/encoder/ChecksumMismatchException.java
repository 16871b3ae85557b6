package app.file.encoder;

import java.io.IOException;

/** Thrown by ChecksumOutputStream when the checksum of the data written so far is not the expected one. */
public final class ChecksumMismatchException extends IOException {
    public ChecksumMismatchException() {
        super("Checksum mismatch");
    }
}
