package app.dispatch3;

import Sc.W_2;

/**
 * One queued payload with its future. close fails every unsent one with MultiLinkClosedException.
 */
public final class PendingWrite {
    public final byte[] payload;
    public final W_2 future = new W_2();

    public PendingWrite(byte[] bArr) {
        this.payload = bArr;
    }
}
