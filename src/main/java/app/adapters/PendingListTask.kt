/*
 * Starts a TSB sync only when the pending TSB list is non-empty. The connection manager is
 * initialized before the sync launches in TsbRepository's scope.
 */
package app.adapters

import app.tsb.TsbConnectionManager
import app.tsb.TsbRepository
import app.tsb.TsbSyncTask
import kotlinx.coroutines.launch

suspend fun pendingListTask() {
    val pendingList = TsbRepository.queryTsbList()
    if (pendingList.isEmpty()) {
        return
    }

    TsbConnectionManager.init()
    TsbRepository.tsbScope.launch {
        TsbSyncTask().run()
    }
}
