package app.dive.callbacks

import app.dive.offline.OfflineDiveRepository

class DiveRetryTask(private val diveId: Long) {
    /**
     * Retry here only deletes the offline copy stored for diveId.
     */
    suspend fun retry() {
        OfflineDiveRepository.deleteDive(diveId)
    }
}
