/*
 * Describes how one batch of transfers ended for a device, with any failure, the failed files and
 * the file total. toString builds a log line whose parts depend on those fields.
 */
package app.filetransfer3

import app.filetransfer.TransferType
import app.rensalia.proto.DeviceInfo2
import com.garmin.device.filetransfer.core.util.CoreTransferException
import devicesync3.deviceKey

data class BatchTransfer(
    val device: DeviceInfo2,
    val transferType: TransferType,
    val event: OperationResult,
    val failure: CoreTransferException? = null,
    val failedFiles: List<FailedFile> = emptyList(),
    val totalFiles: Int = 0,
    val connected: Boolean = true,
    val legacy: Boolean = false,
) {
    /**
     * Counts only retryable files that have metadata: with three failed files, one not retryable
     * and one without metadata, this gives 1 while toString prints failed=3.
     */
    val failedCount: Int get() = failedFiles.count { it.canRetry && it.metadata != null }

    override fun toString(): String {
        return buildString {
            if (!legacy) {
                append("BatchTransfer(")
            } else {
                append("LegacyBatchTransfer(")
            }
            append(device.deviceKey())
            append(", $event")
            append(", $transferType")
            if (!connected) {
                append(", DISCONNECTED")
            }
            if (event.failed) {
                append(", total=$totalFiles, failed=${failedFiles.size}")
            }
            if (failure != null) {
                append(", $failure")
            }
            append(")")
        }
    }
}
