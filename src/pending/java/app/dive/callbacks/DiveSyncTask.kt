package app.dive.callbacks

import app.dive.offline.OfflineDiveRepository

class DiveSyncTask(private val diveId: Long) {
    /**
     * Sync here only deletes the offline copy stored for diveId.
     */
    suspend fun sync() {
        OfflineDiveRepository.deleteDive(diveId)
    }
}
