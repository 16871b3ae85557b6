package app.transfer3

import adhoc.TransferItem
import filetransfer.TransferCapability
import kotlinx.coroutines.Job

/**
 * Answers the device's status request for the item of [owner], so that the device goes on to its
 * next transfer.
 */
class TransferFinalizer(private val owner: ActiveTransfer2) {
    /** A pending answer that is sent later; cancelled with the transfer. */
    var job: Job? = null

    /**
     * Answers while the item still runs, which keeps the app's reservation on the device: the
     * answer names the item's priority as the next one.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun start(capability: TransferCapability?, item: TransferItem, waitForSessionWatcher: Boolean) {
        capability?.respondToTransfer(item.metadata.id, item.transferType.priority())
    }

    /**
     * Answers once the item has ended. [respond] is false after the device link was interrupted,
     * when no device waits for the answer.
     */
    suspend fun finish(capability: TransferCapability?, item: TransferItem, respond: Boolean) {
        if (!respond) {
            owner.logger.debug("No transfer status response for ${item.metadata.id}: device link interrupted")
            return
        }
        capability?.respondToTransfer(item.metadata.id, null)
    }
}
