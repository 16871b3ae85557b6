/*
 * Starts one shared cache refresh, as a coroutine body, for the given keys and force flag. Under
 * FenveTixCache.lock it launches a DiveCacheRefreshLauncher in FenveTixCache.scope and stores the
 * resulting Deferred in FenveTixCache.refreshJob. It then returns Unit without waiting for the
 * refresh to finish.
 */
package app.dive.sync;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class RecordsLockCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Set keys;
    public final boolean force;

    public RecordsLockCoroutine(Set keys, boolean force, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.keys = keys;
        this.force = force;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RecordsLockCoroutine(this.keys, this.force, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RecordsLockCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ReentrantLock reentrantLock = FenveTixCache.lock;
        Set set = this.keys;
        // Holding FenveTixCache.lock makes checking and launching refreshJob a single step across
        // threads.
        reentrantLock.lock();
        try {
            // start the refresh only if none has been started yet
            if (FenveTixCache.refreshJob == null) {
                FenveTixCache.refreshJob = kotlinx.coroutines.BuildersKt.async(FenveTixCache.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DiveCacheRefreshLauncher(set, this.force, null));
            }
            return kotlin.Unit.INSTANCE;
        } finally {
            // Unlocking in finally frees the lock even if async throws, so other callers do not
            // block forever.
            reentrantLock.unlock();
        }
    }
}
