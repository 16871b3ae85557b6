package app.filetransfer2

import app.filetransfer.SyncOptions

/**
 * Coroutine that runs [AgentQueueHelper.populateQueue] with [queue].
 */
class QueueDrainCoroutine(private val syncer: AgentQueueHelper, private val queue: SyncOptions) {
    /**
     * Runs in the caller's coroutine, and failures from populateQueue propagate unchanged.
     */
    suspend fun invoke() {
        syncer.populateQueue(queue)
    }
}
