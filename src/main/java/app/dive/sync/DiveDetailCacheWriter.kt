/*
 * Writes one dive detail into the cache, waiting for any running refresh to finish first.
 */
package app.dive.sync

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import dive.records.CachedDiveRecord
import kotlin.concurrent.withLock

internal class DiveDetailCacheWriter(private val detail: DiveDetail) {
    suspend fun write() {
        // Wait for a running cache refresh before writing
        FenveTixCache.lock.withLock { FenveTixCache.refreshJob }?.join()
        // A detail without an id is skipped.
        val diveId = detail.id ?: return
        FenveTixCache.database.insert(CachedDiveRecord(diveId, detail.withoutRecords))
    }
}
