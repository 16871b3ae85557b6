/*
 * Receives a file from the device straight into a local file and returns the transfer metrics. If
 * the file cannot be opened, the error is wrapped in FileException, so callers handle one
 * exception type. A compressed transfer cancelled by the device is retried once uncompressed.
 */
package file.transfer

import com.garmin.gfdi.file.FileException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.coroutineScope

@Throws(
    FileException::class
)
suspend fun writeFile(
    file: File,
    compressed: Boolean,
    fileManager: FileManager,
    numberOfBlocks: Int,
    onProgress: (completed: Int, total: Int) -> Unit = { _, _ -> }
): FileTransferMetrics = coroutineScope {
    try {
        // use closes the stream even when the receive fails, before any retry reopens the file;
        // reopening without append truncates, so partial compressed data is discarded.
        FileOutputStream(file).use { destination ->
            fileManager.resourceTracker.execute(0) {
                fileManager.receiveFileJob(numberOfBlocks, compressed, onProgress, destination)
            }
        }
    } catch (fnfE: FileNotFoundException) {
        throw FileException(fnfE)
    } catch (se: SecurityException) {
        throw FileException(se)
    } catch (exception: FileException) {
        // Only a compressed transfer cancelled by the device is retried; with compressed=false a
        // second failure always rethrows.
        if (!compressed || exception.reason != FileErrorCode.CANCELLED_BY_DEVICE) {
            throw exception
        }
        writeFile(file, false, fileManager, numberOfBlocks, onProgress)
    }
}
