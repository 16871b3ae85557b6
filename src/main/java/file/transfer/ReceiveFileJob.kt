/*
 * Streams one file read from the device into the output stream, one read at a time: the task is
 * registered as the manager's receiver under its lock, and the slot is cleared once the transfer
 * ends.
 */
package file.transfer

import app.file.encoder.ReadFileTask
import com.garmin.gfdi.file.FileException
import kotlinx.coroutines.coroutineScope
import java.io.OutputStream

internal suspend fun FileManager.receiveFileJob(
    readIndex: Int,
    includeChecksum: Boolean,
    progress: (bytesTransferred: Int, totalSize: Int) -> Unit,
    outputStream: OutputStream
): FileTransferMetrics {

    // The check and the assignment of receiver share one lock, so two concurrent callers cannot
    // both start a read.
    val task = synchronized(lock) {
        if (receiver != null) {
            logger.warn("Unable to receive file from device - Transfer in progress")
            throw FileException(
                FileErrorCode.TRANSFER_IN_PROGRESS,
                "${FileErrorCode.TRANSFER_IN_PROGRESS} - existing read index ${receiver?.fileIndex}"
            )
        }
        ReadFileTask(
            messenger = messenger,
            fileIndex = readIndex,
            useCompression = includeChecksum,
            progress = progress
        ) .also { receiver = it }
    }

    return try {
        coroutineScope { task.transfer(outputStream) }
    } finally {
        // Runs on success, failure or cancellation, so a failed read never leaves later reads
        // rejected with TRANSFER_IN_PROGRESS.
        synchronized(lock) { receiver = null }
    }
}
