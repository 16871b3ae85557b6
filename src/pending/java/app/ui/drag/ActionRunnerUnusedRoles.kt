// Kinds of ActionRunner that no file creates; kept out of the build.
package app.ui.drag

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.sqlite.db.SupportSQLiteDatabase
import watchface.DatabaseConnection
import watchface.StatementWrapper
import device.Device
import kotlinx.coroutines.launch
import queue.ContinueBatchTask
import queue.DeviceRegistry
import queue.FailureReason
import queue.QueueState
import queue.TransferQueue
import registry.Observer
import registry.ObserverRegistry
import session.TransferSession
import store.TransferStore
import app.filetransfer3.BatchProgress
import transfer.BatchStatus
import transfer.FileTransferListener
import transfer.SyncAuditListener
import transfer.TransferEvent
import transfer.TransferListener
import transfer.TransferListeners
import transfer.TransferProgress
import transfer.TransferStatus
import upload.FileUpload
import util.batchCandidates

class ActionRunnerUnusedRoles(private val kind: Int, private val target: Any, private val argument: Any?) {
    fun invoke(): Any? {
        when (kind) {
            0 -> {
                val controller = target as Callbacks
                val source = controller.state
                val gridState = source.draggingItem

                val targetOffset = gridState?.offset
                // Null when the dragged item has no item info, in which case no drop animation
                // runs.
                val sourceIndex = source.draggingItem?.itemInfo?.index

                val draggingKey = source.draggingKey
                if (sourceIndex != null) {
                    // The key is copied to previousDraggingKey before draggingKey is cleared
                    // below, since clearing it first would lose it.
                    val previousKey = draggingKey.value
                    source.previousDraggingKey.value = previousKey

                    val dropOffset = source.draggingItemOffset
                    source.scope.launch(block = DropAnimation(source, dropOffset))
                }
                // Reset happens whether or not an animation was launched, and the previous offset
                // falls back to zero when no item was being dragged.
                source.draggedDelta.value = Offset.Zero
                draggingKey.value = null
                source.previousItemOffset.value = targetOffset ?: IntOffset.Zero
                val scroller = source.scroller
                scroller.scope.launch(block = StopScrollTask(scroller))
                source.dragStartInfo.value = null
                source.dragTargetInfo.value = null
                (argument as () -> Unit).invoke()
                return Unit
            }
            1 -> {
                val mockLayoutProvider = argument as ReorderState
                val value = mockLayoutProvider.draggingKey.value
                // False whenever nothing is being dragged, because the key is then null.
                return (target as Long) == value
            }
            3 -> {
                val ctrl = target as ObserverRegistry
                val observer = argument as Observer
                // Removal holds the list's own monitor, so any other access to observers must lock
                // the same object.
                synchronized(ctrl.observers) {
                    ctrl.observers.remove(observer)
                }
                return Unit
            }
            5 -> {
                val controller = target as TransferQueue
                val transferCtx = argument as TransferSession
                val ex = transferCtx.item.failure
                val error = ex?.exception

                // Only an app interruption can keep the batch going; every other failure reason
                // ends it.
                if (ex?.reason == FailureReason.APP_INTERRUPTED) {
                    val failedSource = transferCtx.item.queueItem
                    val candidates = batchCandidates(controller.pendingItems, failedSource)
                    if (candidates.isNotEmpty()) {
                        // First item with the lowest order.
                        val closestMatch = candidates.firstOrNull()?.let { best ->
                            candidates.drop(1).fold(best) { acc, candidate ->
                                if (acc.order() <= candidate.order()) acc else candidate
                            }
                        }

                        // Continuing requires that the lowest-ordered pending item still belongs
                        // to the failed request's batch.
                        if (closestMatch != null &&
                            controller.isSameBatch(
                                closestMatch.order(),
                                transferCtx.item.request.order
                            )
                        ) {
                            controller.logger.debug(
                                "transfer interrupted " + transferCtx.item.failure?.reason +
                            " but more items available in current batch"
                            )
                            controller.scope.launch(block = ContinueBatchTask(controller))
                            // Returning here skips the rejection and batch-end handling below.
                            return Unit
                        }
                    }
                }

                controller.logger.debug("transfer interrupted " + transferCtx.item.failure?.reason + " ending batch")
                val callbackContainer = transferCtx.callbacks
                // Rejection is reported only if this transfer never reported a start.
                if (!callbackContainer.started.get()) {
                    val callback = callbackContainer.onResult
                    callback?.invoke(TransferEvent.REJECTED, error)
                    controller.batch.reject(transferCtx.item.queueItem, error)
                }

                // Whether more items remain and clearing currentBatch are decided under one lock,
                // so the batch state is read and cleared together.
                synchronized(controller.batch.lock) {
                    if (controller.batch.hasPending()) {
                        val activeSource = controller.batch.nextItem
                        // When there is no next item, the failed item is passed on instead.
                        controller.startNext(activeSource ?: transferCtx.item.queueItem)
                    } else {
                        val source = transferCtx.item.queueItem
                        val (start, ids) = controller.stats.summary()
                        // The last field records whether a session is current.
                        val rejected = BatchStatus(
                            controller.device,
                            source,
                            TransferEvent.REJECTED,
                            error,
                            ids,
                            start,
                            controller.currentSession() != null
                        )
                        controller.logger.warn("notifyRejectBatch($source): $rejected")
                        // Status listeners get the rejected batch before the batch callback does.
                        controller.statusListeners.dispatch(rejected)
                        controller.batchCallback.onComplete(rejected)
                    }
                    // Cleared in both branches, even when the next item was just started.
                    controller.currentBatch.set(null)
                }
                return Unit
            }
            6 -> {
                val reducer = target as (DeviceRegistry) -> QueueState
                return reducer(argument as DeviceRegistry)
            }
            7 -> {
                val reader = (target as TransferStore).registry
                // Null when the store has no registry or there is no queue for this connection id.
                return reader?.queueFor(
                    (argument as Device).connectionId
                )?.snapshot()
            }
            8 -> {
                val m = argument as TransferProgress
                val count = m.bytesTransferred
                val controller = target as FileUpload
                // Nothing is reported when no progress callback is set, and the total is always
                // the full data size.
                controller.progressCallback?.invoke(
                    count.toInt(),
                    controller.data.size
                )
                return Unit
            }
            9 -> {
                (target as FileTransferListener).onFileTransferProgress(argument as TransferProgress)
                return Unit
            }
            10 -> {
                (target as FileTransferListener).onFileTransferStatusChange(argument as TransferStatus)
                return Unit
            }
            11 -> {
                // Unlike kinds 9 and 10, listener failures are logged and not passed to the
                // caller.
                try {
                    (target as TransferListener).onFileTransferProgress(argument as TransferProgress)
                } catch (e: Exception) {
                    TransferListeners.logger.warn("onFileTransferProgress listener failed", e)
                }
                return Unit
            }
            12 -> {
                try {
                    (target as TransferListener).onFileTransferStatusChange(argument as TransferStatus)
                } catch (e: Exception) {
                    TransferListeners.logger.warn("onFileTransferStatusChange listener failed", e)
                }
                return Unit
            }
            13 -> {
                try { (target as TransferListener).onProgress(argument as BatchProgress) }
                catch (e: Exception) { TransferListeners.logger.warn("onProgress listener failed", e) }
                return Unit
            }
            14 -> {
                try { (target as TransferListener).onStatusChange(argument as BatchStatus) }
                catch (e: Exception) { TransferListeners.logger.warn("onStatusChange listener failed", e) }
                return Unit
            }
            15 -> {
                val listeners = target as ArrayList<SyncAuditListener>
                val info = argument as Device
                // Each listener is guarded on its own, so one that throws does not stop the rest.
                listeners.forEach {
                    try { it.syncAuditStart(info) }
                    catch (e: Exception) { TransferListeners.logger.warn("syncAuditStart listener failed", e) }
                }
                return Unit
            }
            16 -> {
                // Falls back to the given database when there is no open helper.
                return (target as DatabaseConnection).openHelper?.writableDatabase
                    ?: argument as SupportSQLiteDatabase
            }
            17 -> {
                val holder = target as DatabaseConnection
                val sql = argument as String
                // A fresh statement is compiled on every call.
                return StatementWrapper(
                    holder.database.compileStatement(sql)
                )
            }
        }
        return Unit
    }
}
