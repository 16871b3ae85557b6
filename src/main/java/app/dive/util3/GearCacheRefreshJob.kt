/*
 * Refreshes the gear cache by clearing it through ClearGearCacheJob, nothing more.
 */
package app.dive.util3

import kotlinx.coroutines.coroutineScope

class GearCacheRefreshJob(private val repository: GearListRepository) {

    suspend fun run() {
        coroutineScope {
            ClearGearCacheJob(repository).run()
        }
    }
}
