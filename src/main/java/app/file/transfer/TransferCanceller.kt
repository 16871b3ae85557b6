/*
 * Sends an empty message of type 5022 for the task, logging rather than rethrowing any failure.
 */
package app.file.transfer

internal class TransferCanceller(private val transfer: FileSenderTask) {
    suspend fun cancel() {
        try {
            transfer.messenger.sendMessage(5022, ByteArray(0))
        } catch (ex: Exception) {
            transfer.logger.warn("Error cancelling FileSenderTask", ex)
        }
    }
}
