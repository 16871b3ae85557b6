/*
 * Shares one sync-indicator refresh among concurrent callers. Under SyncHelper's mutex it reuses
 * SyncHelper.syncJob while that job is active; otherwise it starts a new SyncIndicatorJob in the
 * caller's scope and stores it.
 */
package app.background

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class SyncIndicatorCoroutine {
    suspend fun run(coroutineScope: CoroutineScope): Any? {
        val job: Deferred<*>
        val owner = SyncHelper.mutex
        owner.lock(null)
        try {
            val current = SyncHelper.syncJob
            if (current == null || !current.isActive) {
                job = coroutineScope.async { SyncIndicatorJob().run() }
                SyncHelper.syncJob = job
            } else {
                job = current
            }
        } finally {
            owner.unlock(null)
        }
        // The running refresh is awaited outside the lock so callers share one job.
        return job.await()
    }
}
