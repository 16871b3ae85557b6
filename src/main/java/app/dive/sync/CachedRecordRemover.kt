/*
 * Runs one offline record's upload on the manager's coroutine scope, then removes its pendingDives
 * entry under the shared lock and returns the upload's result.
 */
package app.dive.sync

import app.device2.OfflineDiveDetailRecord
import kotlinx.coroutines.withContext
import kotlin.concurrent.withLock

class CachedRecordRemover(private val record: OfflineDiveDetailRecord) {
    suspend fun run(): Boolean {
        val result = withContext(OfflineFenveTixManager.scope.coroutineContext) {
            DiveUploadDispatcher(record).run()
        }
        OfflineFenveTixManager.lock.withLock {
            OfflineFenveTixManager.pendingDives.remove(record.createdTimestamp)
        }
        return result
    }
}
