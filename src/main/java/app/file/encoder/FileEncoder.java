/*
 * Encodes byte chunks into an error or output, tracking offset, length and completion.
 */
package app.file.encoder;

public interface FileEncoder {
    kotlin.Pair<com.garmin.gfdi.file.FileException, byte[]> encode(byte[] bArr);

    int getLength();

    int getOffset();

    boolean isComplete();
}
