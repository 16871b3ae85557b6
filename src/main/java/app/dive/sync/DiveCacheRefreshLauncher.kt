/*
 * Gives the cache refresh its own coroutine scope, so `launch` returns only after every chunk
 * fetch has finished.
 */
package app.dive.sync

import kotlinx.coroutines.coroutineScope

internal class DiveCacheRefreshLauncher(private val ids: Set<Long>?, private val fullRefresh: Boolean) {
    suspend fun launch() = coroutineScope { DiveCacheRefresher(ids, fullRefresh).refresh(this) }
}
