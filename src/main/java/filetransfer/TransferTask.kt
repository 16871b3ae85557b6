/*
 * Tracks one file transfer through deferred signals that other classes wait on. runTransfer runs
 * setup, stores the device handle, completes handleReady, runs transmit while reporting progress,
 * completes completion, and then waits a bounded time for statusFailure, which
 * TransferStatusHandler settles. awaitResult merges completion and statusFailure into one outcome.
 * fail settles every signal at once. updatePriority first needs handleReady.
 */
package filetransfer

import kotlinx.coroutines.ensureActive
import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.ItemAccessException
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult
import com.garmin.device.filetransfer.PriorityUpdateException
import com.garmin.device.filetransfer.TransferCancelledException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest.FailureReason
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Handle for a single transfer tracked in [FileTransferManager].
 *
 * Tracks the device-assigned transfer handle plus completion/status coordination signals.
 */
class TransferTask(
    internal val name: String,
    internal val fileId: UUID,
    private var priority: Int,
    private val protoRequests: ItemTransferClient
) {
    /**
     * The four deferreds are created as children of this job, so cancelling scope also cancels any
     * of them that are still pending.
     */
    private val job = kotlinx.coroutines.SupervisorJob()

    // Guarded by [lock]
    internal var transferHandle: Int? = null

    // Last progress reported through [onProgress]
    internal var progress: Long? = null

    // Compressed size of the data that went over the link; null when the transfer was not
    // compressed
    internal var lastSize: Long? = null

    private val closeCallbacks = CopyOnWriteArraySet<() -> Unit>()

    // Told of each progress report, with the bytes transferred so far
    val listeners = CopyOnWriteArraySet<(TransferTask, Long) -> Unit>()

    internal val scope = CoroutineScope(
        job + kotlinx.coroutines.Dispatchers.Default + CoroutineName("TransferTask[$fileId]")
    )

    internal val logger = org.slf4j.LoggerFactory.getLogger("FT#TransferTask[$fileId]")

    /**
     * An empty array used only as the monitor that guards transferHandle and priority.
     */
    internal val lock = byteArrayOf()

    // Completes with success or FileTransferException when transfer completes
    internal val completion = CompletableDeferred<Unit>(job)

    // Completes with the transfer handle when it is assigned, or with a FileTransferException on failure
    internal val handleReady = CompletableDeferred<Int>(job)

    // Completes after any status notification
    internal val statusFailure = CompletableDeferred<Unit>(job)

    // Completes when the transfer lifecycle is finished
    internal val finished = CompletableDeferred<Unit>(job)

    init {
        closeCallbacks.add {
            scope.cancel()
        }
    }

    /**
     * Fails every signal with e, so anyone waiting in awaitResult or updatePriority wakes with it,
     * while finished completes normally. Signals that were already completed keep their existing
     * result.
     */
    fun fail(e: FileTransferException) {
        handleReady.completeExceptionally(e)
        completion.completeExceptionally(e)
        statusFailure.completeExceptionally(e)
        finished.complete(Unit)
        scope.cancel()
    }

    /**
     * Passed to transmit by runTransfer. Only current is stored and forwarded to listeners, and
     * total is dropped.
     */
    private fun onProgress(current: Long, total: Long) {
        progress = current
        listeners.forEach { it(this, current) }
    }

    /**
     * Waits for both signals even when the first one fails, then marks the lifecycle finished. A
     * status error takes priority, except that a status timeout yields to a transfer error if
     * there is one. For example, a completion error X with a timed-out status throws X, while a
     * clean completion with a timed-out status throws the timeout wrapped as "Transfer error".
     */
    suspend fun awaitResult() {
        var result: Exception? = null
        var status: Exception? = null
        try { completion.await() } catch (e: Exception) { result = e }
        try { statusFailure.await() } catch (e: Exception) { status = e }
        finished.complete(Unit)

        if (result != null || status != null) {
            if (status != null) throw result?.takeIf { status is TimeoutCancellationException } ?: status.let { if (it is FileTransferException) it else FileTransferException("Transfer error", it) }
            if (result != null) throw result
        }
    }

    @Throws(FileTransferException::class)
    suspend fun updatePriority(priority: Int) {
        // A cancelled scope means fail or a close callback has already run, so the update is
        // rejected without waiting for a handle.
        if (!scope.isActive) {
            throw PriorityUpdateException("Priority update failed: Transfer is already complete", null)
        }

        val handle = try {
            // Suspends until runTransfer publishes the handle. A call to fail or a scope
            // cancellation surfaces here and is rethrown as PriorityUpdateException.
            handleReady.await()
        } catch (e: Exception) {
            logger.error("Update priority failed", e)
            throw PriorityUpdateException("Priority update failed: ${e.message}", e)
        }

        protoRequests.updatePriority(handle, priority)
        synchronized(lock) {
            this.priority = priority
        }
    }

    companion object {
        /**
         * Execute the setup + transfer lifecycle for [transfer].
         *
         * [setup] provides the matching [TransferItemResponse], which is then published to the transfer
         * handle-ready state. [transmit] performs the actual protocol-specific payload transfer.
         */
        @Throws(FileTransferException::class)
        suspend fun runTransfer(
            transfer: TransferTask,
            setup: suspend () -> TransferItemResponse,
            transmit: suspend (response: TransferItemResponse, onProgress: (current: Long, total: Long) -> Unit) -> Unit
        ) {
            // A setup error is thrown straight to the caller without settling any signal, so
            // handleReady stays pending until fail or cancellation.
            val response = try {
                setup()
            } catch (e: Exception) {
                throw wrapError(e, "${transfer.name} failed: Error during setup")
            }

            // Store the transfer handle assigned by the server so it can be
            // matched against incoming TransferStatusRequest messages.
            val handle = response.transferHandle
            // The handle is stored under lock before handleReady completes, so
            // TransferStatusHandler lookups and updatePriority see the same value.
            synchronized(transfer.lock) {
                transfer.transferHandle = handle
            }
            transfer.handleReady.complete(handle)
            // Throws if fail has already cancelled the scope, which skips transmit. In that case
            // fail has already completed finished.
            transfer.scope.ensureActive()

            try {
                transmit(response, transfer::onProgress)
                transfer.completion.complete(Unit)
                val handle = synchronized(transfer.lock) {
                    transfer.transferHandle
                }
                transfer.logger.debug("${transfer.name} transfer completed $handle")
            } catch (e: Exception) {
                if (isExpectedFailure(e)) {
                    transfer.logger.warn("${transfer.name} ${e.message}")
                } else {
                    transfer.logger.error("${transfer.name} transfer failed", e)
                }
                val ftException = wrapError(e, "${transfer.name} failed: Error ${e.message}")
                transfer.completion.completeExceptionally(ftException)
                // Only status failures settle statusFailure here. Any other error still waits
                // below for the device's status notification.
                if (ftException is TransferStatusException) {
                    transfer.statusFailure.completeExceptionally(ftException)
                }
            }

            // Wait 30 seconds for a transfer status notification.
            try {
                // Waits 30000 ms. TransferStatusHandler completes statusFailure when a request
                // with no failure reason arrives. If nothing arrives, the timeout becomes the
                // status error that awaitResult sees.
                withTimeout(30000) {
                    transfer.statusFailure.await()
                }
            } catch (e: TimeoutCancellationException) {
                transfer.logger.error("${transfer.name} failed: device did not send status notification")
                transfer.statusFailure.completeExceptionally(e)
            } catch (e: Exception) {
                transfer.logger.error("${transfer.name} failed", e)
            }

            transfer.finished.complete(Unit)
        }

        /**
         * Affects only how a failure is logged. Cancellations and the listed access results and
         * failure reasons are logged as warnings without a stack trace; for example, an
         * ItemAccessException with NO_SPACE is logged as a warning.
         */
        internal fun isExpectedFailure(e: Exception): Boolean {
            return e is FileTransferException && when (e) {
                is TransferCancelledException -> true
                is ItemAccessException -> when (e.accessResult) {
                    ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED,
                    ItemAccessResult.UNKNOWN_ITEM,
                    ItemAccessResult.NO_AVAILABLE_RESOURCES,
                    ItemAccessResult.NO_SPACE -> true
                    else -> false
                }
                is TransferStatusException -> when (e.failureReason) {
                    FailureReason.ITEM_DELETED,
                    FailureReason.HIGHER_PRIORITY_REQUEST_RECEIVED,
                    FailureReason.CANCELLED_BY_CLIENT,
                    FailureReason.CANCELLED_BY_DEVICE -> true
                    else -> false
                }
                else -> false
            }
        }

        /**
         * Returns e if it is a FileTransferException, otherwise its direct cause if that is one,
         * otherwise a new FileTransferException wrapping e. For example, a RuntimeException caused
         * by a TransferCancelledException yields that TransferCancelledException.
         */
        internal fun wrapError(e: Exception, message: String): FileTransferException {
            return when (e) {
                is FileTransferException -> e
                else -> e.cause.let {
                    if (it is FileTransferException) {
                        it
                    } else {
                        FileTransferException(message, e)
                    }
                }
            }
        }
    }
}
