package app.filetransfer2

import filetransfer.FileFilterOptions
import filetransfer.FileTransferManager
import filetransfer.ListFilesResult
import app.filetransfer.CoreTransferManager
import kotlinx.coroutines.CoroutineScope

/**
 * Lists the device's files matching [request]; returns null when the device has
 * no connected file transfer handler.
 */
class ListFilesCoroutine(private val syncer: AgentQueueHelper, private val request: FileFilterOptions,
                         private val names: List<TransferSource>) {
    suspend fun invoke(scope: CoroutineScope): ListFilesResult? {
        val description = syncer.describeFileList(names)
        syncer.log.info("listFiles($request) for $description")
        // A device without a connected file transfer handler yields null rather than an exception,
        // so callers must treat null as no listing.
        val cache = (syncer.helper as CoreTransferManager).connection
            ?: return null
        // Casts the capability to FileTransferManager; any other type throws ClassCastException.
        return (cache as FileTransferManager).protobuf.listItems(request)
    }
}
