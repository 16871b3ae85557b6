/*
 * Runs SyncIndicatorRefresher within its own coroutineScope and returns its result.
 */
package app.background

import kotlinx.coroutines.coroutineScope

class SyncIndicatorJob {
    suspend fun run(): Any {
        return coroutineScope { SyncIndicatorRefresher().refresh() }
    }
}
