package app.dive.offline

import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager

class SyncDiveDataCoroutine() {
    suspend fun run() {
        // The same two steps as refreshCoroutine: offline dives first, then the stored FIT files.
        OfflineFenveTixManager.clearOfflineCache()
        FitFileSyncManager.clearFitFiles()
    }
}
