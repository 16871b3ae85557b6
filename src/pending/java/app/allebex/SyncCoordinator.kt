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
import kotlinx.coroutines.withTimeout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Resolves awaitDevice with the first device reported startable, or with null once no connection
 * is left pending. A non-null connectionId limits it to updates for that one connection.
 */
class SyncCoordinator(
        private val connectionId: String?,
        tag: String,
        private val timeoutMillis: Long,
) : SaveStatusListener {

    val scope = TransferHelper.getInstance()
    val logger: Logger = LoggerFactory.getLogger("CFT#${tag}Start${connectionId?.let { "@$it" }.orEmpty()}")
    private val statusFlow = CompletableDeferred<DeviceInfo2?>()

    private val pendingConnections = CopyOnWriteArraySet<String>()
    private val activeConnections = ConcurrentHashMap<String, Any>()

    suspend fun awaitDevice(): DeviceInfo2? {
        try {
            return withTimeout(timeoutMillis) { statusFlow.await() }
        } catch (t: Exception) {
            // Failing the deferred stops later status updates from completing it after the caller
            // has given up. The exception is still rethrown.
            statusFlow.completeExceptionally(t)
            throw t
        } finally {
            scope.removeListener(this)
        }
    }

    override fun onSaveResult(s: BatchTransfer) {
        if (s.legacy) return
        val dev = s.device
        if (connectionId != null && connectionId != dev.connectionId) {
            return
        }
        if (dev.connectionId in pendingConnections && activeConnections[dev.connectionId] != null) {
            logger.debug("onStatusChange: " + s.event + ", " + s.failure)
        }
        handleStatusUpdate(s)
    }

    fun handleStatusUpdate(s: BatchTransfer) {
        val dev = s.device
        if (TransferUtil.isStartable(s, scope)) {
            // complete has no effect once the deferred is done, so only the first outcome counts.
            statusFlow.complete(dev)
            scope.removeListener(this)
            return
        }
        // A NO_ITEMS event removes that connection from the pending set. When the set is empty,
        // the result is null.
        if (s.event == OperationResult.NO_ITEMS) {
            pendingConnections.remove(dev.connectionId)
        }
        if (pendingConnections.isEmpty()) {
            statusFlow.complete(null)
            scope.removeListener(this)
        }
    }

    override fun onSaveStatusChange(progress: BatchProgress) {}

    override fun onFileTransferProgress(progress: FileTransferProgress) {}

    override fun onFileTransferStatusChange(status: FileTransfer) {}
}
