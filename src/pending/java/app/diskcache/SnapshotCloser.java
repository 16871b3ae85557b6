/*
 * A Closeable that closes the wrapped DiskCacheSnapshot. Because that close ignores repeat calls,
 * closing this twice lowers the count only once.
 */
package app.diskcache;

import java.io.Closeable;

public final class SnapshotCloser implements Closeable {
    public final DiskCacheSnapshot snapshot;

    public SnapshotCloser(DiskCacheSnapshot diskCacheSnapshot) {
        this.snapshot = diskCacheSnapshot;
    }

    @Override
    public final void close() {
        this.snapshot.close();
    }

}
