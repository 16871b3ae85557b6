/*
 * Runs as one suspend call: if acker.shouldRetry agrees for host.second and the metadata, it calls
 * handleFailure with a null cause, and any exception is only logged as a warning.
 */
package adhoc

import app.filetransfer2.RetryableTransfer
import app.host.TransferHost
import app.transfer.FileMetadata

class AckItemCoroutine(
    private val acker: RetryableTransfer,
    private val host: TransferHost,
    private val metadata: FileMetadata,
) {
    suspend operator fun invoke() {
        try {
            if (acker.shouldRetry(host.second, metadata)) {
                acker.handleFailure(host.second, metadata, null)
            }
        } catch (ex: Exception) {
            host.fourth.warn("Failed to ack item ${metadata.id} with too many retries", ex)
        }
    }
}
