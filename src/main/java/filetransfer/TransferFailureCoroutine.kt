/*
 * Runs one transfer and turns any exception into a failed transfer carrying a wrapped error
 * instead of rethrowing it. Expected failures are logged as warnings and others as errors with the
 * stack trace. On success or failure alike, the transfer's scope is cancelled before cleanup runs.
 */
package filetransfer
import kotlinx.coroutines.cancel

class TransferFailureCoroutine(
    private val transfer: TransferTask,
    private val block: suspend () -> TransferItemResponse,
    private val transmit: suspend (TransferItemResponse, (Long, Long) -> Unit) -> Unit,
    private val cleanup: () -> Unit,
) {
    suspend fun run() {
        val scope = transfer.scope
        try {
            TransferTask.runTransfer(transfer, block, transmit)
        } catch (e: Exception) {
            val recoverableErrors = TransferTask.isExpectedFailure(e)
            val prefix = transfer.name
            if (recoverableErrors) {
                val message = e.message
                transfer.logger.warn(
                    if (message == null || !message.contains(prefix)) "$prefix $message" else message
                )
            } else {
                transfer.logger.error("$prefix failed", e)
            }
            transfer.fail(TransferTask.wrapError(e, "$prefix failed"))
        } finally {
            scope.cancel(null)
            cleanup()
        }
    }
}
