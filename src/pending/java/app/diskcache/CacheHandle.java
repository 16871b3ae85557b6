/*
 * Pairs a FileSystem with a FailureState built from the size j, the dispatcher, that same file
 * system and the directory path.
 */
package app.diskcache;

import okio.Path;
import okio.FileSystem;

public final class CacheHandle {
    public final FileSystem fileSystem;
    public final FailureState cache;

    public CacheHandle(long j, kotlinx.coroutines.CoroutineDispatcher scheduler, FileSystem fileSystem, Path path) {
        this.fileSystem = fileSystem;
        this.cache = new FailureState(j, scheduler, fileSystem, path);
    }

}
