/*
 * Clears the offline cache and then the stored fit files, in that order, within the caller's
 * coroutine.
 */
package app.more

import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshCoroutine() {
    OfflineFenveTixManager.clearOfflineCache()
    FitFileSyncManager.clearFitFiles()
}
