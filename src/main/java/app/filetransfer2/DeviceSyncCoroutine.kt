/*
 * Runs one sync pass by handing the stored options to the helper's queueSync within the caller's
 * coroutine.
 */
package app.filetransfer2

import app.filetransfer.SyncOptions
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that runs [AgentQueueHelper.queueSync] with [queue].
 */
class DeviceSyncCoroutine(private val syncer: AgentQueueHelper, private val queue: SyncOptions) {
    suspend fun invoke(scope: CoroutineScope) {
        syncer.queueSync(queue)
    }
}
