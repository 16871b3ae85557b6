/*
 * Asks the manager to sync with the given options, then posts the returned error and the callback
 * to FileTransferEventNotifier in an ActionRunner tagged 19.
 */
package app.filetransfer5

import app.filetransfer.SyncOptions
import app.filetransfer3.FileTransferEventNotifier
import app.filetransfer3.BatchTransfer
import app.ui.drag.ActionRunner

// Coroutine for transferWithStatus
class TransferStatusCoroutine(
    private val manager: LegacySyncManager,
    private val syncOptions: SyncOptions,
    private val callback: (BatchTransfer) -> Unit
) {
    suspend fun run() {
        val policy = LegacySyncManager.DEFAULT_POLICY
        val error = manager.requestSync(syncOptions)
        FileTransferEventNotifier.post(ActionRunner(19, callback, error))

    }
}
