/*
 * Wraps one DiskCacheEntry. When closed, it lowers the entry's successCount under the cache's lock
 * and removes the entry once the count reaches zero on a zombie entry.
 */
package app.diskcache;

import java.io.Closeable;

import kotlin.text.Regex;

public final class DiskCacheSnapshot implements Closeable {
    public final FailureState cache;
    public final DiskCacheEntry entry;
    public boolean closed;

    public DiskCacheSnapshot(FailureState cache, DiskCacheEntry diskCacheEntry) {
        this.cache = cache;
        this.entry = diskCacheEntry;
    }

    @Override
    public final void close() {
        // The closed flag makes a second close do nothing, so the count drops once per snapshot.
        if (this.closed) {
            return;
        }
        this.closed = true;
        FailureState failureState = this.cache;
        synchronized (failureState) {
            DiskCacheEntry diskCacheEntry = this.entry;
            int i = diskCacheEntry.successCount - 1;
            diskCacheEntry.successCount = i;
            if (i == 0 && diskCacheEntry.zombie) {
                Regex validator = FailureState.cleanupValidator;
                failureState.removeEntry(diskCacheEntry);
            }
        }
    }

}
