/*
 * Runs a ProcessingCoroutine for the action through the batch queue's runWithTimeout, passing it
 * 750L.
 */
package app.filetransfer

import app.sync.SyncAction

internal class DelayedSyncAction(
    private val syncManager: CoreTransferManager,
    private val action: SyncAction
) {
    suspend fun run() {
        syncManager.batchQueue.value.runWithTimeout(750L, ProcessingCoroutine(syncManager, action))
    }
}
