package app.dive.sync

class UnsyncedDiveCollector {
    suspend fun collectUnsynced() {
        // Dives with isUploadBlocked true are dropped before anything is uploaded.
        OfflineFenveTixManager.uploadPendingDives()

        FitFileSyncManager.uploadPending()
    }
}
