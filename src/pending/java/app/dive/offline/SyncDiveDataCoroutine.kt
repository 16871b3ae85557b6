package app.dive.offline

import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager

class SyncDiveDataCoroutine() {
    suspend fun run() {
        // Offline dives are loaded first, and the stored FIT files are cleared only after that.
        OfflineFenveTixManager.loadOfflineDives()
        FitFileSyncManager.clearFitFiles()
    }
}
