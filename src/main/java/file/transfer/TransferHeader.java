/*
 * Bundles a transfer's version, flags, payload bytes, pending chunk set, chunk size and file name.
 * The checksum is derived from the payload once, at construction.
 */
package file.transfer;

import java.util.LinkedHashSet;

import app.util4.BytesReader;

public final class TransferHeader
{

        public final int checksum;

    public final byte[] payload;

    public final LinkedHashSet pendingChunks;

    public final int flags;

    public final int version;

    public final int chunkSize;

    public final String fileName;

    public TransferHeader(int version, int flags, byte[] payload, LinkedHashSet pendingChunks, int chunkSize, String fileName) {

        this.version = version;
        this.flags = flags;
        this.payload = payload;
        this.pendingChunks = pendingChunks;
        this.chunkSize = chunkSize;
        this.fileName = fileName;
        // payload is stored by reference, not copied, so checksum reflects the bytes only as they
        // were when this constructor ran.
        this.checksum = BytesReader.readInt(0, payload);
        BytesReader.readUInt8(1, payload);
    }
}
