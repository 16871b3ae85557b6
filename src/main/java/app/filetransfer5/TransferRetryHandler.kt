/*
 * Waits, for at most 25 seconds, for the save result belonging to the owner's device and returns
 * it. onSaveResult completes the shared sink only for a matching unitId, while
 * TransferTimeoutCoroutine suspends on that sink inside withTimeout. A timeout or other failure
 * becomes owner.rejectedResult, with DEVICE_FAILED_TRANSFER when the registry has a profile for
 * the connection id and DEVICE_NOT_CONNECTED otherwise. The handler removes itself from
 * owner.container on every exit.
 */
package app.filetransfer5

import app.filetransfer.ErrorCode
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.SaveStatusListener
import com.garmin.device.filetransfer.core.util.CoreTransferException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Listener that waits for the save result of the owner's device
class TransferRetryHandler(val owner: LegacySyncManager) : SaveStatusListener {

    /**
     * Completes at most once; complete on an already finished deferred returns false, so later
     * matching results are dropped.
     */
    val sink = CompletableDeferred<BatchTransfer>()

    // Waits up to 25 seconds for the result; failures become a rejected result
    suspend fun transferWithTimeout(): BatchTransfer {
        return try {
            val result = withTimeout(25000L) { TransferTimeoutCoroutine(this@TransferRetryHandler).run() }

            result
        } catch(exception: Exception){
            // TimeoutCancellationException is itself a CancellationException, so it is excluded
            // here to reach the fallback; any other cancellation is rethrown to the caller.
            if (exception is CancellationException && exception !is TimeoutCancellationException) throw exception
            val profile = owner.registry.getProfileByMac(owner.device.connectionId)
            if (profile != null) {
                owner.rejectedResult(
                    CoreTransferException(
                        ErrorCode.DEVICE_FAILED_TRANSFER,
                        exception
                    )
                )
            } else {
                owner.rejectedResult(
                    CoreTransferException(
                        ErrorCode.DEVICE_NOT_CONNECTED,
                        exception
                    )
                )
            }
        }
        finally {
            owner.container.removeListener(this)
        }
    }

    // SaveStatusListener methods

    override fun onSaveResult(result: BatchTransfer) {
        if (result.device.unitId == owner.device.unitId) {
            sink.complete(result)
        }
    }

    override fun onSaveStatusChange(result: BatchProgress?) {}

    override fun onFileTransferProgress(result: FileTransferProgress?) {}

    override fun onFileTransferStatusChange(result: FileTransfer?) {}
}
