/*
 * Holds process-wide static state: a coroutine scope on a SupervisorJob, and two LinkedHashMaps,
 * each guarded by its own ReentrantLock. removeExpiredWallet takes expiredLock and removes the
 * id's key from expiredCache, doing nothing if the key is absent.
 */
package app.passcode4;


import app.dive.util3.CoroutineScopeFactory;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public abstract class WalletCache {
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others in this scope.
     */
    public static final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    public static final ReentrantLock cacheLock = new ReentrantLock();
    public static final LinkedHashMap cache = new LinkedHashMap();
    public static final ReentrantLock expiredLock = new ReentrantLock();
    public static final LinkedHashMap expiredCache = new LinkedHashMap();
    public static final DeviceConnectionListener mutex = new DeviceConnectionListener(1);

    public static void removeExpiredWallet(long l) {
        ReentrantLock reentrantLock = expiredLock;
        reentrantLock.lock();
        try {
            expiredCache.remove(new Long(l));
        }
        finally {
            reentrantLock.unlock();
        }
    }
}
