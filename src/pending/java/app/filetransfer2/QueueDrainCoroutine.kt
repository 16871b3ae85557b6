package app.filetransfer2

import app.filetransfer.SyncOptions

/**
 * Coroutine that runs [AgentQueueHelper.populateQueue2] with [queue].
 */
class QueueDrainCoroutine(private val syncer: AgentQueueHelper, private val queue: SyncOptions) {
    /**
     * Runs in the caller's coroutine, and failures from populateQueue2 propagate unchanged.
     */
    suspend fun invoke() {
        syncer.populateQueue2(queue)
    }
}
