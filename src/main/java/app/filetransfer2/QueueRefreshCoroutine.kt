/*
 * Populates the agent queue with the given sync options when run.
 */
package app.filetransfer2

import app.filetransfer.SyncOptions

class QueueRefreshCoroutine(
    private val manager: AgentQueueHelper,
    private val request: SyncOptions
) {
    suspend fun run() {
        manager.populateQueue(request)
    }
}
