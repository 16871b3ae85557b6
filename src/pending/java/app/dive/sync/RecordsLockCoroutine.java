package app.dive.sync;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class RecordsLockCoroutine extends Ze.i implements if_.n_2 {
    public final Set keys;
    public final boolean force;

    public RecordsLockCoroutine(Set keys, boolean force, Xe.c_2 continuation) {
        super(2, continuation);
        this.keys = keys;
        this.force = force;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new RecordsLockCoroutine(this.keys, this.force, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RecordsLockCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        ReentrantLock reentrantLock = FenveTixCache.lock;
        Set set = this.keys;
        // Holding FenveTixCache.lock makes checking and launching refreshJob a single step across
        // threads.
        reentrantLock.lock();
        try {
            // start the refresh only if none has been started yet
            if (FenveTixCache.refreshJob == null) {
                FenveTixCache.refreshJob = Hg.E_2.g(FenveTixCache.scope, null, null, new DiveCacheRefreshLauncher(set, this.force, null), 3);
            }
            return Se.B_2.a;
        } finally {
            // The lock is released in finally, so a launch that throws does not leave it held.
            reentrantLock.unlock();
        }
    }
}
