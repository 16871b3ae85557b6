package app.dive.sync

import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import kotlinx.coroutines.coroutineScope

class DiveUploadDispatcher(private val record: OfflineDiveDetailRecord) {
    /**
     * Manual dives are created from a cloned detail. Synced activities and cached edits post
     * changelogs instead.
     */
    suspend fun run(): Boolean = when (record.offlineDiveState) {
        OfflineDiveState.ManualCreation -> {
            val detail = record.cloneDetail()
            coroutineScope { ManualDiveUploadTask(detail, record).run() }
        }
        OfflineDiveState.SyncedActivity,
        OfflineDiveState.CachedEdit -> coroutineScope { ChangelogUploadTask(record).run(this) }
    }
}
