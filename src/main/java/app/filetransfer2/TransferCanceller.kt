/*
 * Cancels one file transfer on the manager that the provider returns for a connection id. It
 * records a non-blocking failure for the file and removes its session entry. It then either
 * advances the queue, if the cancelled file was active, or sends a final status to the entry's
 * progress listener. A null manager from the provider ends the call with nothing done.
 */
package app.filetransfer2

import android.os.SystemClock
import app.dive.helpers.ActionDispatcher
import app.filter.DispatchLambda
import app.filetransfer.CoreTransferManager
import app.filetransfer.ErrorCode
import app.filetransfer3.FileTransfer
import app.filetransfer3.TransferState
import com.garmin.device.filetransfer.core.util.CoreTransferException
import java.util.UUID

class TransferCanceller(
    val agent: RetryableTransfer,
    val agentProvider: DispatchLambda
) {
    fun cancelTransfer(
        connectionId: String,
        fileId: UUID,
        ex: CoreTransferException
    ) {
        val manager = agentProvider(connectionId) as CoreTransferManager? ?: return
        val failure = ex.failure
        manager.logger.warn("cancelTransfer $fileId - $failure")

        val result = AgentResult(ResultStatus.NON_BLOCKING_FAILURE, ex)
        val sessions = manager.transferStore
        // The failure result is applied before the entry is removed.
        sessions.applyResult(fileId, result)
        val entry = sessions.remove(fileId)

        val activeFileId = manager.activeSession.get()?.fileId
        if (activeFileId == fileId) {
            // With no live connection the queue is not advanced, even for the active file.
            if (manager.connection != null) {
                // Some failure codes must not start the next item.
                val ordinal = failure.ordinal
                // Failure ordinals 0, 1 and 28 leave the queue waiting rather than starting the
                // next item.
                if (ordinal != 0 && ordinal != 1 && ordinal != 28) {
                    manager.startNextItem("Active item cancelled", null)
                }
            }
        } else if (entry != null) {
            val progress = entry.progress
            if (progress != null) {
                val device = manager.device
                // An entry with no result here throws INTERNAL_ERROR out of cancelTransfer.
                val entryResult = entry.result
                    ?: throw CoreTransferException(
                        ErrorCode.INTERNAL_ERROR,
                        "File result created without AgentResult",
                        null
                    )
                val state = ActionDispatcher.toResultStatus(entryResult, true)
                // outcome is left null while the state is STARTED. errorCode is filled with the
                // milliseconds since createTime only for an unpaused entry that has a result, and
                // only if the value lies strictly between 0 and Int.MAX_VALUE: 1500 ms gives 1500,
                // while 0 or a negative value gives null.
                progress.onFileTransferStatusChange(
                    FileTransfer(
                        device = device,
                        transferType = entry.transferType,
                        metadata = entry.metadata,
                        status = state,
                        outcome = if (state != TransferState.STARTED) entry.result else null,
                        errorCode = if (!entry.paused && entry.result != null)
                            runCatching { SystemClock.elapsedRealtime() - entry.createTime }
                                .getOrNull()
                                ?.takeIf { it > 0 && it < Int.MAX_VALUE }
                                ?.toInt()
                            else null
                    )
                )
            }
        }
    }
}
