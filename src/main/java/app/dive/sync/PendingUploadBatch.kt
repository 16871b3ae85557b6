/*
 * Starts or joins one upload job per offline record and waits for all of them.
 */
package app.dive.sync

import app.device2.OfflineDiveDetailRecord
import app.galmerel.DiveGdiProxy
import app.network.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.concurrent.withLock

class PendingUploadBatch(
    private val scope: CoroutineScope,
    private val records: List<OfflineDiveDetailRecord>,
) {
    suspend fun run(): Boolean {
        // When offline or when uploads are blocked, the method returns false before any job is
        // created.
        val online = NetworkMonitor.isOnline.value
        if (!online) return false
        val uploadBlocked = DiveGdiProxy.getConfiguration().checkUploadBlocked()
        if (uploadBlocked) return false
        // Holding the lock while checking and inserting keeps two batches from starting separate
        // jobs for the same timestamp; each job removes its own entry when done.
        val jobs = OfflineFenveTixManager.lock.withLock {
            val list = mutableListOf<Deferred<Boolean>>()
            for (record in records) {
                val existingJob = OfflineFenveTixManager.pendingDives[record.createdTimestamp]
                if (existingJob != null) {
                    list.add(existingJob)
                } else {
                    val newJob = scope.async { CachedRecordRemover(record).run() }
                    OfflineFenveTixManager.pendingDives[record.createdTimestamp] = newJob
                    list.add(newJob)
                }
            }
            list
        }
        // True if any job returned true; an empty list gives false.
        return jobs.awaitAll().any { it }
    }
}
