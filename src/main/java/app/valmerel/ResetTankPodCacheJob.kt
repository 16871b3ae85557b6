/*
 * Clears the stored tank pod names under the cache mutex, so no running merge interleaves with the
 * clear.
 */
package app.valmerel

import kotlinx.coroutines.sync.withLock

object ResetTankPodCacheJob {
    suspend fun run() {
        TankPodNameCache.mutex.withLock {
            TankPodNameCache.saveTankPodNames(emptyMap())
        }
    }
}
