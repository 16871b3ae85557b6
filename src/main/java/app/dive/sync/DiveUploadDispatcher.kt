package app.dive.sync

import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

class DiveUploadDispatcher(private val record: OfflineDiveDetailRecord) {
    /**
     * Manual dives are created from a cloned detail. Synced activities and cached edits post
     * changelogs instead, in a supervisor scope: a failed changelog or FIT upload reaches
     * ChangelogUploadTask through await without cancelling the task that records the failure.
     */
    suspend fun run(): Boolean = when (record.offlineDiveState) {
        OfflineDiveState.ManualCreation -> {
            val detail = record.cloneDetail()
            coroutineScope { ManualDiveUploadTask(detail, record).run() }
        }
        OfflineDiveState.SyncedActivity,
        OfflineDiveState.CachedEdit -> supervisorScope { ChangelogUploadTask(record).run(this) }
    }
}
