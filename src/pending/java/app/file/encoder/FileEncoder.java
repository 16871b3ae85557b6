package app.file.encoder;

/**
 * Callers pass chunks to encode and read position through getOffset, getLength and isComplete.
 */
public interface FileEncoder {
    Se.k encode(byte[] bArr);

    int getLength();

    int getOffset();

    boolean isComplete();
}
