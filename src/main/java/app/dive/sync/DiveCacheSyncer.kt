/*
 * Uploads a list of records. It returns false at once when offline or when uploads are blocked.
 * Under the file lock, each record id maps to one pending deferred. A second sync of the same
 * record therefore awaits the running task instead of starting another.
 */
package app.dive.sync

import app.galmerel.DiveGdiProxy
import app.network.NetworkMonitor
import dive.records.TsbSonarFitRecord
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class DiveCacheSyncer(private val entries: List<TsbSonarFitRecord>) {
    suspend fun sync(scope: CoroutineScope): Boolean {
        if (!NetworkMonitor.isConnected.value) return false
        if (DiveGdiProxy.getConfiguration().checkUploadBlocked()) return false
        // Entries that already have a running task reuse it
        val uploadTasks = FitFileSyncManager.fitFileLock.withLock {
            entries.map { entry ->
                FitFileSyncManager.pendingUploads.getOrPut(entry.toRecordId()) {
                    scope.async { DiveCacheEntryEvictor(entry).evict() }
                }
            }
        }
        // True if at least one upload returned true. An empty list gives false.
        return uploadTasks.awaitAll().any { it }
    }
}
