package app.diskcache;

import nh.B_2;
import nh.y_2;

public final class CacheHandle {
    public final y_2 fileSystem;
    public final FailureState cache;

    /**
     * j is the size computed in DiskCacheBuilder.build, and it is 0 when no positive ratio was
     * set.
     */
    public CacheHandle(long j, Pg.d scheduler, y_2 fileSystem, B_2 path) {
        this.fileSystem = fileSystem;
        this.cache = new FailureState(j, scheduler, fileSystem, path);
    }

}
