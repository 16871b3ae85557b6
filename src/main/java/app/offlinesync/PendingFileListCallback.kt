package app.offlinesync

import app.dive.util3.AppLogger
import app.sync.FileTransferListener
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [listing] with the device's pending upload files, or exceptionally when the listing
 * fails. A file is kept only when a size, a type and a subtype all exist at its index.
 */
class PendingFileListCallback(private val listing: CompletableDeferred<List<PendingFile>>) : FileTransferListener {

    override fun onTransferFailed(reason: String?) {
        listing.completeExceptionally(Exception("Failed to list files for offline sync: $reason"))
    }

    override fun onFilesReceived(fileNames: Array<String>, fileSizes: LongArray, fileTypes: ByteArray?, fileSubTypes: ByteArray?) {
        val files = ArrayList<PendingFile>()
        fileNames.forEachIndexed { index, name ->
            val size = fileSizes.getOrNull(index)
            val fileType = fileTypes?.getOrNull(index)
            val fileSubType = fileSubTypes?.getOrNull(index)
            if (size != null && fileType != null && fileSubType != null) {
                files.add(PendingFile(name, size, fileType, fileSubType))
            }
        }
        AppLogger.info("OfflineSyncUpload", "${files.size} pending upload files found.")
        listing.complete(files)
    }
}
