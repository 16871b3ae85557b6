/*
 * Makes all devices visible when there are unsynced offline logs or stored dive records, and
 * leaves visibility unchanged otherwise. It then collects unsynced records and launches a TSB sync
 * in TsbSyncManager's scope.
 */
package app.adapters

import app.dive.sync.DiveRecordsHolder
import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager
import app.galmerel.DiveGdiProxy
import app.tsb.TsbSyncManager
import kotlinx.coroutines.launch

suspend fun checkSyncPermission() {
    val hasUnsyncedLogs = OfflineFenveTixManager.state.logs.value.any { !it.isSynced() }
    val hasDiveLogs = FitFileSyncManager.recordDao.hasRecords()

    if (hasUnsyncedLogs || hasDiveLogs) {
        DiveGdiProxy.setAllDevicesVisibility(true)
    }

    DiveRecordsHolder.repository.collectUnsynced()
    TsbSyncManager.scope.launch {
        TsbSyncManager.sync()
    }
}
