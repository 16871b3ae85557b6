/*
 * Merges an edited log into a cached dive. It waits for any running cache refresh, then stores the
 * dive with a detail rebuilt from log in FenveTixCache.database.
 */
package app.dive.sync

import dive.records.CachedDiveRecord.Companion.withDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix

class UpdateFenveTixJob(
    private val diveId: Long,
    private val log: IFenveTix
) {
    suspend fun run() {
        val mutex = FenveTixCache.lock
        mutex.lock()
        // Only the read of the running job is guarded; it is awaited after unlocking
        val refreshJob = try {
            FenveTixCache.refreshJob
        } finally {
            mutex.unlock()
        }
        // Joining first means getDive below reads the cache only after a refresh in progress has
        // finished.
        refreshJob?.join()

        // An unknown diveId ends the job without writing anything.
        val dive = FenveTixCache.getDive(diveId) ?: return
        val detail = dive.detail.updatedCopyFromDive(log).withoutRecords
        FenveTixCache.database.updateDive(
            dive.withDetail(detail)
        )
    }
}
