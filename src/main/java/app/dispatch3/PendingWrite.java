/*
 * One queued write: its payload bytes, plus the future through which the write's outcome reaches
 * the caller.
 */
package app.dispatch3;

import com.google.common.util.concurrent.SettableFuture;

public final class PendingWrite {
    public final byte[] payload;
    public final SettableFuture future = SettableFuture.create();

    public PendingWrite(byte[] bArr) {
        this.payload = bArr;
    }
}
