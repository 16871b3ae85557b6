/*
 * Cancels one active transfer in three steps: it first deals with the in-flight operation on the
 * device side, then fails the local operation with TransferCancelledException, and finally either
 * cancels the handler's job, reports the failure to the session, or both, depending on the error
 * code.
 */
package app.transfer3

import app.filetransfer.ErrorCode
import app.transfer.GdiTransferHelper
import com.garmin.device.filetransfer.TransferCancelledException
import devicesync3.TransferUtil
import filetransfer.WaitForChannelCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class CancelTransfer(
    private val initialSession: ActiveTransfer2,
    private val cancelReason: ErrorCode?,
    private val force: Boolean,
) {
    suspend operator fun invoke() {
        cancelInFlight()
        initialSession.transferOperation?.fail(TransferCancelledException())

        // DUPLICATE only stops the job and reports nothing; SUPERSEDED and CANCELLED stop it and
        // report; ITEM_NOT_FOUND only reports; any other code, or null, does neither.
        when (cancelReason) {
            ErrorCode.DUPLICATE -> cancelJob()

            ErrorCode.SUPERSEDED,
            ErrorCode.CANCELLED -> {
                cancelJob()
                initialSession.onFailure(cancelReason)
            }

            ErrorCode.ITEM_NOT_FOUND -> {
                initialSession.onFailure(cancelReason)
            }

            else -> Unit
        }
    }

    private suspend fun cancelInFlight() {
        initialSession.transferOperation?.let {
            if (initialSession.isJobFinished.not()) {
                val connectionId = initialSession.device.connectionId
                val capability = (initialSession.helper as GdiTransferHelper).findTransferCapability(connectionId)
                if (capability != null) {
                    // withTimeoutOrNull returns null after 30 000 ms, so a wait that never
                    // finishes cannot hold up the cancel; the result is ignored either way.
                    withTimeoutOrNull(30_000L) { WaitForChannelCoroutine(it).run() }
                }
            }

            // Runs whenever an operation exists, even if the job has already finished.
            if (force) {
                val connectionId = initialSession.device.connectionId
                val capability = (initialSession.helper as GdiTransferHelper).findTransferCapability(connectionId)
                if (capability != null) {
                    initialSession.logger.info("Cancel ${initialSession.fileId} on device ${TransferUtil.deviceKey(initialSession.device)}")
                    // A failed device-side cancel is only logged, so invoke still fails the
                    // operation and handles the reason.
                    try {
                        capability.cancelTransfer(initialSession.fileId)
                    } catch (e: Exception) {
                        initialSession.logger.error("Cancel ${initialSession.fileId} failed: ${e.message}")
                    }
                }
            }
        }
    }

    // Cancels the handler's job, if there is one
    private fun cancelJob() {
        initialSession.handler.job?.cancel()
    }
}
