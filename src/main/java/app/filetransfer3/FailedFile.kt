/*
 * Records one file that failed to transfer, with its error and whether a retry was planned.
 */
package app.filetransfer3

import app.transfer.FileMetadata
import com.garmin.device.filetransfer.core.util.CoreTransferException

data class FailedFile(val metadata: FileMetadata?, val willRetry: Boolean, val result: CoreTransferException) {
    /* Failures with these ordinals are never retried */
    val canRetry: Boolean get() =
        willRetry && when (result.failure.ordinal) {
            // canRetry is true only when willRetry is set and the ordinal is outside this list.
            6, 13, 26, 27 -> false

            else -> true
        }

    override fun toString() = "FailedFile(metadata=$metadata, willRetry=$willRetry, result=$result)"
}
