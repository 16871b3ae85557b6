package app.dive.sync

object UnsyncedDiveCollector {
    suspend fun collectUnsynced() {
        // Dives with isUploadBlocked() true are dropped before anything is fetched.
        val unsynced = DevVideoClickListener.offlineDives.value.filterNot { it.isUploadBlocked() }

        Hg.E_2.p {
            unsynced.fetchNonBlocked()
        }

        FitFileSyncManager.uploadPending()
    }
}
