package app.filetransfer

import adhoc.TransferItem
import app.explore.report.DispatchLambda
import app.filetransfer2.AgentResult
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.TransferState
import app.transfer.FileMetadata
import app.transfer.GdiTransferHelper
import app.transfer.TransferDirection
import app.transfer3.ActiveTransfer2
import app.transfer3.DeviceTransferJob
import app.transfer3.TransferCallbacks
import app.transfer3.TransferListener
import app.transfer3.TransferLoader
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the queued transfers of one device's CoreTransferManager, one item at a time: a
 * phone-to-device item goes to a TransferLoader, a device-to-phone item to a DeviceTransferJob,
 * which is the manager's active session while it runs. The runner is the jobs' callbacks and
 * listener: results go to the queue, transfer events to TransferHelper's listeners and to the
 * item's own progress listener. Once items have run, the manager takes its next item, which ends
 * the batch when none is left.
 */
class DeviceTransferRunner(private val manager: CoreTransferManager) : TransferCallbacks, TransferListener {

    /** The jobs look up the device's transfer capability through it. */
    private val capabilityHelper by lazy { GdiTransferHelper(manager.helper) }

    private val runLock = Mutex()

    /**
     * Runs the items of the given files that the queue still holds and that may run now: those
     * without a result, and interrupted ones not yet marked as failed (their result is cleared).
     */
    suspend fun runTransfers(direction: TransferDirection, metadata: List<FileMetadata>) {
        var ran = false
        runLock.withLock {
            for (file in metadata) {
                val item = manager.transferStore.getItem(file.id) ?: continue
                val result = item.result
                if (result != null && (item.failureTime != null || result.errorCode != ErrorCode.APP_INTERRUPTED)) {
                    continue
                }
                item.resetFailure()
                val job: ActiveTransfer2 = if (item.metadata.direction == TransferDirection.PHONE_TO_DEVICE) {
                    TransferLoader(capabilityHelper, manager.coroutineScope, manager.device, item, this, this)
                } else {
                    DeviceTransferJob(capabilityHelper, manager.coroutineScope, manager.device, item, this, this)
                }
                manager.activeSession.set(job)
                try {
                    job.launch({}, {}, {}).join()
                } finally {
                    manager.activeSession.compareAndSet(job, null)
                }
                // Through the queue, so that a blocking failure also holds back the items it covers.
                item.result?.let { manager.transferStore.applyResult(item.metadata.id, it) }
                ran = true
            }
        }
        if (ran) {
            manager.startNextItem("$direction transfers ran")
        }
    }

    // TransferCallbacks

    /** Whether another item of at least the given priority waits in the queue. */
    override fun isCancelled(minPriority: Int, uuid: UUID): Boolean =
        manager.transferStore.hasEligibleItem(minPriority, uuid, false)

    override fun onStatusChanged(transferItem: TransferItem, agentResult: AgentResult) {
        manager.transferStore.applyResult(transferItem.metadata.id, agentResult)
    }

    override fun resolveSize(transferItem: TransferItem): Int? = null

    // TransferListener

    override fun onItemAccessed(fileTransfer: FileTransfer, fileTransferListener: FileTransferListener?) {
        manager.transferStore.getItem(fileTransfer.metadata.id)?.progress?.onFileTransferStatusChange(fileTransfer)
        fileTransferListener?.onFileTransferStatusChange(fileTransfer)
        manager.helper.listeners.onFileTransferStatusChange(fileTransfer)
    }

    /** Announces the start of the item's transfer (called once, with its first progress). */
    override fun onTransferFailed(transferItem: TransferItem, dispatchLambda: DispatchLambda) {
        dispatchLambda()
        onTransferStarted(transferItem, FileTransfer(manager.device, transferItem, TransferState.STARTED))
    }

    override fun onTransferProgress(transferItem: TransferItem, bytesTransferred: Long, bytesTotal: Long) {
        val progress = FileTransferProgress(manager.device, transferItem.transferType, transferItem.metadata, bytesTransferred, bytesTotal)
        transferItem.progress?.onFileTransferProgress(progress)
        manager.helper.listeners.onFileTransferProgress(progress)
    }

    override fun onTransferStarted(transferItem: TransferItem, fileTransfer: FileTransfer) {
        transferItem.progress?.onFileTransferStatusChange(fileTransfer)
        manager.helper.listeners.onFileTransferStatusChange(fileTransfer)
    }

    override fun getActiveTransfer(): Any? = manager.activeSession.get()

    /** The type of the device's running batch. */
    override fun logger(): TransferType? = manager.priority()
}
