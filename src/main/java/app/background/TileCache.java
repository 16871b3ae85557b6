/*
 * Holds an OsmConfig together with a lock and a coroutine scope for loading tiles. The scope
 * combines a SupervisorJob with a coroutine context that is created lazily once and shared by
 * every TileCache.
 */
package app.background;

import app.dive.factories.ProviderFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import java.util.concurrent.locks.ReentrantLock;

public final class TileCache {
    public final ReentrantLock lock = new ReentrantLock();
    public final OsmConfig config;
    public CoroutineScope scope;
    public Deferred pendingJob;
    public Job currentJob;
    public boolean isInitialized;
    /**
     * The context is built by ProviderFactory(3) on first access and then reused for all
     * instances.
     */
    public static final Lazy lazyCacheConfig = LazyKt.lazy(new ProviderFactory(3));
    public static final TileLruCache defaultCacheConfig = new TileLruCache(20971520, 0);
    
    public TileCache(OsmConfig config) {
        this.config = config;
        // Because of the SupervisorJob, a failing child job does not cancel its sibling jobs in
        // the scope.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus((CoroutineContext) lazyCacheConfig.getValue()));
    }
}
