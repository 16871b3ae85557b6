/*
 * Runs the upload job for one record on the sync manager's scope with the IO dispatcher, then
 * drops that record's pending entry under the file lock.
 */
package app.dive.sync

import dive.records.TsbSonarFitRecord
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DiveCacheEntryEvictor(private val entry: TsbSonarFitRecord) {
    suspend fun evict(): Boolean {
        // The entry is removed only after the job returns, so a later sync for the same record id
        // starts a new task instead of reusing this one.
        return withContext(FitFileSyncManager.scope.coroutineContext + Dispatchers.IO) {
                DiveCacheEntryFetcher(entry).fetch()
            }
            .also { FitFileSyncManager.fitFileLock.withLock { FitFileSyncManager.pendingUploads.remove(entry.toRecordId()) } }
    }
}
