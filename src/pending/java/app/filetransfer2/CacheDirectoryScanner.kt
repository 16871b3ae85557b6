/*
 * Rebuilds transfer requests from files already stored in the device's cache folder, which is
 * named by the device's unit id. Each regular file whose name splits into a type and a UUID
 * becomes phone-to-device metadata paired with a file-backed data source. Names that do not split
 * into two parts are logged, and names whose second part is not a UUID are skipped. All parsed
 * files are then given a priority and enqueued together.
 */
package app.filetransfer2

import app.transfer.FileMetadata
import app.transfer.FileReference
import app.transfer.TransferDirection
import app.transfer.UrlDataSource
import app.transfer.TransferRequests.createStreamTransfer
import devicesync3.CoreTransferUtil
import devicesync3.TransferUtil
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.UUID

/**
 * Rebuilds the queue from items found in the local cache directory.
 */
class CacheDirectoryScanner(private val syncer: AgentQueueHelper) {
    suspend fun invoke(scope: CoroutineScope) {
        val cache = syncer.helper.config
        val store = syncer.store
        val logger = CoreTransferUtil.logger
        val deviceInfo = syncer.device
        val serialNumber = deviceInfo.unitId
        val sourcePath = "${CoreTransferUtil.transferRootPath}//source"
        val fullPath = "$sourcePath/${serialNumber}"
        val files = mutableListOf<Pair<FileMetadata, FileReference>>()

        // If the folder is missing or unreadable, listFiles returns null and an empty list is
        // still passed to enqueueAll.
        File(fullPath).listFiles()?.forEach { file ->
            if (file.isFile) {
                val name = file.name
                // file names are "<type>--<uuid>", optionally with an extension
                val parts = name.substringBeforeLast(".").split("--")
                // For example, "log--<uuid>.bin" gives two parts, but "a--b--c" gives three and is
                // only logged.
                if (parts.size != 2) {
                    logger.warn("Failed to parse file type/id for ${file.name}")
                } else {
                    val type = parts[0]
                    // A second part that is not a valid UUID skips this file without a log entry.
                    val uuid = try {
                        UUID.fromString(parts[1])
                    } catch (_: Exception) {
                        // not uuid name
                        return@forEach
                    }

                    // The type part becomes the metadata name, and the file's length on disk
                    // becomes its size.
                    val metadata = FileMetadata(
                        id = uuid,
                        name = type,
                        direction = TransferDirection.PHONE_TO_DEVICE,
                        size = file.length(),
                        extras = emptyMap(),
                    )
                    val dataSource = UrlDataSource(file, metadata, "")
                    files.add(Pair(metadata, dataSource))
                }
            }
        }

        val requests = files.map {
            // Each item's priority comes from the configured download sources and the device info.
            val priority = TransferUtil.resolvePriority(cache.downloadSources, it.first, deviceInfo)
            createStreamTransfer(
                it.first, it.second, priority, app.transfer.TransferSource.CACHE, app.polling.SystemClock
            )
        }
        // Everything is enqueued in a single call, only after the whole directory has been read.
        store.enqueueAll(requests)
    }
}
