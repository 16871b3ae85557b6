package app.allebex

import app.filetransfer.TransferHelper
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.OperationResult
import app.filetransfer3.SaveStatusListener
import app.rensalia.proto.DeviceInfo2
import devicesync3.TransferUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withTimeout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Resolves awaitSyncStart with the first device reported startable, or with null once no connection
 * is left pending. A non-null connectionId limits it to updates for that one connection.
 */
class SyncCoordinator(
        private val connectionId: String?,
        tag: String,
        private val syncStartTimeout: Long,
) : SaveStatusListener {

    val transferService = TransferHelper.getInstance()

    /** The coordinator's lifetime; the worker cancels it when no connection is left to wait on. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())
    val logger: Logger = LoggerFactory.getLogger("CFT#${tag}Start${connectionId?.let { "@$it" }.orEmpty()}")
    private val statusFlow = CompletableDeferred<DeviceInfo2?>()

    /** The connections whose sync start is still awaited. */
    val activeConnectionIds = CopyOnWriteArraySet<String>()

    /** The latest sync request of each connection, by connection id. */
    val batchTransfers = ConcurrentHashMap<String, BatchTransfer>()

    suspend fun awaitSyncStart(): DeviceInfo2? {
        try {
            return withTimeout(syncStartTimeout) { statusFlow.await() }
        } catch (t: Exception) {
            // Failing the deferred stops later status updates from completing it after the caller
            // has given up. The exception is still rethrown.
            statusFlow.completeExceptionally(t)
            throw t
        } finally {
            transferService.removeListener(this)
        }
    }

    override fun onSaveResult(s: BatchTransfer) {
        if (s.legacy) return
        val dev = s.device
        if (connectionId != null && connectionId != dev.connectionId) {
            return
        }
        if (dev.connectionId in activeConnectionIds && batchTransfers[dev.connectionId] != null) {
            logger.debug("onStatusChange: " + s.event + ", " + s.failure)
        }
        handleStatusUpdate(s)
    }

    fun handleStatusUpdate(s: BatchTransfer) {
        val dev = s.device
        if (TransferUtil.isStartable(s, transferService)) {
            // complete has no effect once the deferred is done, so only the first outcome counts.
            statusFlow.complete(dev)
            transferService.removeListener(this)
            return
        }
        // A NO_ITEMS event removes that connection from the pending set. When the set is empty,
        // the result is null.
        if (s.event == OperationResult.NO_ITEMS) {
            activeConnectionIds.remove(dev.connectionId)
        }
        if (activeConnectionIds.isEmpty()) {
            statusFlow.complete(null)
            transferService.removeListener(this)
        }
    }

    override fun onSaveStatusChange(progress: BatchProgress) {}

    override fun onFileTransferProgress(progress: FileTransferProgress) {}

    override fun onFileTransferStatusChange(status: FileTransfer) {}
}
