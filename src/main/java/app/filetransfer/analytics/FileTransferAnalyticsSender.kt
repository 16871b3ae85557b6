/*
 * Turns finished file transfers into analytics reports, using the shared pendingTransfers map of
 * TransferAnalytics as a queue keyed by device connection id. Status changes add terminal
 * transfers to a device's queue, and each save result for that device swaps the queue for an empty
 * one and sends its entries in size-limited batches, then a sync event. Both paths lock on
 * pendingTransfers while they touch the queue. Subclasses must also implement TransferAnalytics,
 * or the casts throw ClassCastException.
 */
package app.filetransfer.analytics

import app.filetransfer.ErrorCode
import app.filetransfer2.ResultStatus
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.OperationResult
import app.filetransfer3.SaveStatusListener
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferInfo
import devicesync3.TransferUtil
import org.slf4j.LoggerFactory
import transfer.analytics.FileTransferInfoMapper
import transfer.analytics.TransferAnalytics
import transfer.analytics.TransferPayload
import kotlin.Pair as Pair2

/**
 * When sendAllEvents is true, ad hoc transfers (metadata with the ad hoc latency property) are
 * recorded too.
 */
abstract class FileTransferAnalyticsSender(
    val sendAllEvents: Boolean
) : FileTransferListener, SaveStatusListener {
    companion object {
        private val LOG = LoggerFactory.getLogger("CFT#AnalyticsSender")
    }

    override fun onSaveStatusChange(transfers: BatchProgress) {}

    override fun onFileTransferProgress(transfer: FileTransferProgress) {}

    override fun onFileTransferStatusChange(transfer: FileTransfer) {
        // Only terminal statuses are queued, and ad hoc transfers only when sendAllEvents is set.
        if (transfer.status.isTerminal && (sendAllEvents || !transfer.metadata.isAdHoc())) {
            val transferAnalytics = this as TransferAnalytics
            val status = transfer.outcome
            // A file-type blocking failure that was skipped is not recorded at all.
            if (status != null && status.status == ResultStatus.FILE_TYPE_BLOCKING_FAILURE) {
                val failure = transfer.failure
                if (failure != null && failure.failure == ErrorCode.SKIPPED) {
                    return
                }
            }
            // Transfers the device archived itself are left out of the queue.
            if (!TransferUtil.isArchivedByDevice(transfer)) {
                synchronized(
                    transferAnalytics.pendingTransfers
                ) {
                    val list =
                        transferAnalytics.pendingTransfers
                            .get(transfer.device.connectionId)
                    // A transfer is queued only if a list already exists for its connection; lists
                    // are created by the put in onSaveResult, so nothing is queued for a device
                    // before its first save result.
                    if (list != null) {
                        // an earlier, interrupted attempt of the same file is replaced by this one
                        var pair: Pair2<FileTransfer, FileTransferInfo>? = null
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val candidate = iterator.next()
                            val prevTransfer = candidate.first
                            // Only the first earlier entry with the same metadata id that ended as
                            // APP_INTERRUPTED is removed; other duplicates stay.
                            if (prevTransfer.metadata.id == transfer.metadata.id && prevTransfer.failure?.failure == ErrorCode.APP_INTERRUPTED) {
                                pair = candidate
                                break
                            }
                        }
                        if (pair != null) {
                            list.remove(pair)
                        }
                        list.add(
                            Pair2(
                                transfer,
                                FileTransferInfoMapper.toFileTransferInfo(
                                    FileTransferInfo.Companion, transfer
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onSaveResult(transfer: BatchTransfer) {
        // NO_ITEMS without a failure leaves the queue untouched and reports nothing.
        if (transfer.event === OperationResult.NO_ITEMS && transfer.failure == null) {
            return  // not really a result
        }
        if (transfer.legacy) {
            return
        }
        // Counts the drained transfers; stays 0 when the queue was missing or empty, which decides
        // the final report below.
        var i = 0
        val thiz = this as TransferAnalytics
        val device = transfer.device
        synchronized(thiz.pendingTransfers) {
            // put returns the old list and installs an empty one in the same locked step, so no
            // transfer is both drained and kept, and queuing starts for a device seen for the
            // first time.
            val transfers: ArrayList<Pair2<FileTransfer, FileTransferInfo>>? =
                thiz.pendingTransfers.put(
                    device.connectionId, ArrayList()
                )
            if (transfers != null) {
                // get the list of pojos and empty it from the pending list
                val pojosPendingTransfer: MutableList<FileTransferInfo> =
                    ArrayList(transfers.size)
                val iterator = transfers.iterator()
                while (iterator.hasNext()) {
                    val pending = iterator.next()
                    pojosPendingTransfer.add(
                        pending.second
                    )
                }
                val pojos = ArrayList<FileTransferInfo>()
                // estimated payload size; a batch is sent once it reaches the limit
                var eventCount = 500
                while (i < pojosPendingTransfer.size) {
                    eventCount += 300 + pojosPendingTransfer[i].errorSize()
                    pojos.add(pojosPendingTransfer[i])
                    if (++i >= pojosPendingTransfer.size || eventCount >= 30 * 1000) {
                        // A failing payload is dropped silently, and pojos is still cleared so the
                        // next batch starts empty.
                        try {
                            val payload: TransferPayload = TransferPayload("FileTransferEventDetails")
                            payload.addFileTransfers(device, pojos)
                            TransferAnalytics.report(payload)
                        } catch (ignore: Exception) {
                            // ignored
                        }
                        pojos.clear()
                        eventCount = 500
                    }
                }
            }
        }

        // finally report the batch
        val event: OperationResult = transfer.event
        // The sync event is sent outside the lock, only for reportable events with at least one
        // drained transfer, or for NO_ITEMS, which here always carries a failure.
        if (event.isReportable && (i > 0 || event === OperationResult.NO_ITEMS)) {
            try {
                val payload: TransferPayload = TransferPayload("ConnectMobileDeviceSync")
                payload.addTransferEvent(transfer)
                TransferAnalytics.report(payload)
            } catch (ignore: Exception) {
                // ignored
            }
        }
    }
}
