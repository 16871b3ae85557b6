/*
 * Tracks the files and state of one cache key for FailureState. The constructor derives two clean
 * and two temporary file names from the key. snapshot returns a DiskCacheSnapshot only when the
 * entry is readable, not being edited, not a zombie, and every clean file passes the file system
 * check. Each snapshot raises successCount, which DiskCacheSnapshot.close lowers again.
 */
package app.diskcache;

import factories.Editor;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class DiskCacheEntry {
    public final ArrayList cleanFiles;
    public final FailureState cache;
    public Editor currentEditor;
    public final ArrayList dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public int successCount;
    public boolean zombie;

    public DiskCacheEntry(FailureState cache, String key) {
        this.cache = cache;
        this.key = key;
        // Calling getClass on a null cache throws NullPointerException, so a null cache fails here
        // before any array is built.
        cache.getClass();
        this.lengths = new long[2];
        cache.getClass();
        this.cleanFiles = new ArrayList(2);
        cache.getClass();
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        // For key abc the loop yields abc.0 and abc.0.tmp, then abc.1 and abc.1.tmp. setLength
        // cuts the builder back to abc. after each pass, so indexes don't pile up.
        cache.getClass();
        // Each value gets a file "<key>.<index>" and a temporary "<key>.<index>.tmp".
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.e(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.e(sb.toString()));
            sb.setLength(length);
        }
    }

    public final DiskCacheSnapshot snapshot() {
        FailureState failureState = this.cache;
        if (!this.readable) {
            return null;
        }
        if (this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (!failureState.fileSystem.i((Path) arrayList.get(i))) {
                try {
                    // Lets the IOException catch compile; the callee throws it undeclared.
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failed check removes the whole entry from the cache, and snapshot returns
                    // null whether or not the removal threw.
                    failureState.removeEntry(this);
                } catch (IOException unused) {
                }
                return null;
            }
        }
        this.successCount++;
        return new DiskCacheSnapshot(failureState, this);
    }

}
