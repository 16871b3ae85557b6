package app.filetransfer2

import app.filetransfer.SyncOptions

/**
 * Populates the queue with default options when no source position is recorded yet,
 * otherwise refreshes the device file list.
 */
class EnsureQueueCoroutine(private val syncer: AgentQueueHelper) {
    suspend fun invoke() {
        // An empty map, or a null first position, triggers a full populate with default options.
        if (syncer.queuePositions.values.firstOrNull() == null) {
            val p = SyncOptions()
            syncer.populateQueue(p)
        } else {
            syncer.refreshDeviceFileList()
        }
    }
}
