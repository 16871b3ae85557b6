package app.allebex

import app.filetransfer.CoreTransferManager
import app.filetransfer.TransferType
import app.filetransfer3.BatchTransfer
import app.filetransfer3.OperationResult
import com.garmin.device.filetransfer.core.util.CoreTransferException

class SyncEventHandler(
    val parent: SyncCoordinator,
    val activeRequest: CoreTransferManager
) : Function2<OperationResult, CoreTransferException?, Unit> {
    override fun invoke(
        event: OperationResult,
        interruptException: CoreTransferException?
    ) {
        // The new batch replaces any earlier request stored for this connection before it is
        // queued, so batchTransfers holds one per connection id.
        val dae = activeRequest.device
        val syncRequest = BatchTransfer( dae, TransferType.AUTOMATIC_STANDARD, event, interruptException)
        parent.batchTransfers[dae.connectionId] = syncRequest
        parent.logger.debug("Sync request: $event, $interruptException")
        parent.handleStatusUpdate(syncRequest)
    }
}
