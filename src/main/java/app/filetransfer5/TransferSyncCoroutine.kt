/*
 * Asks the manager to sync with the given options and posts the returned error with the callback
 * to FileTransferEventNotifier as an ActionRunner tagged 18.
 */
package app.filetransfer5

import app.filetransfer.SyncOptions
import app.filetransfer3.FileTransferEventNotifier
import app.filetransfer3.OperationResult
import com.garmin.device.filetransfer.core.util.CoreTransferException
import app.ui.drag.ActionRunner

// Coroutine for requestSync
class TransferSyncCoroutine(
    private val manager: LegacySyncManager,
    private val syncOptions: SyncOptions,
    private val callback: ((OperationResult, CoreTransferException?) -> Unit)?
) {
    suspend fun run() {
        val policy = LegacySyncManager.DEFAULT_POLICY
        val error = manager.requestSync(syncOptions)
        // Without a callback the sync still runs, but nothing is posted.
        if(callback != null) {
            FileTransferEventNotifier.post(ActionRunner(18, callback, error))
        }
    }
}
