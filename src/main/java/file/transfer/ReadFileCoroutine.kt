/*
 * Receives a file of the given type from the device into memory and returns its bytes along with
 * transfer metrics. If a compressed transfer is cancelled by the device, the read is retried once
 * uncompressed. Every other failure is logged and rethrown.
 */
package file.transfer

import com.garmin.gfdi.file.FileException
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.coroutineScope

@Throws(
    FileException::class
)
suspend fun readFile(
    fileManager: FileManager,
    fileType: Int,
    compressed: Boolean,
    onProgress: (completed: Int, total: Int) -> Unit = { _, _ -> }
): Pair<ByteArray, FileTransferMetrics> = coroutineScope {
    // A new buffer is made on each call, so bytes from a failed compressed attempt never reach the
    // retry's result.
    val destination = ByteArrayOutputStream()
    try {
        val metrics = fileManager.resourceTracker.execute(0) {
            fileManager.receiveFileJob(fileType, compressed, onProgress, destination)
        }
        destination.toByteArray() to metrics
    } catch (exception: FileException) {
        fileManager.logger.error("Failed readFile(${compressed}): ${exception.reason}", exception)
        // The retry passes compressed=false, so a second failure always rethrows and the retry
        // never repeats.
        if (!compressed || exception.reason != FileErrorCode.CANCELLED_BY_DEVICE) {
            throw exception
        }
        fileManager.logger.debug("Retry readFile as uncompressed")
        readFile(fileManager, fileType, false, onProgress)
    }
}
