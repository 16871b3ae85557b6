package app.filetransfer2

import filetransfer.FileFilterOptions
import filetransfer.FileTransferManager
import filetransfer.ListFilesResult
import app.filetransfer.registry.TransferCapabilityRegistry
import kotlinx.coroutines.CoroutineScope

/**
 * Lists the device's files matching [request]; returns null when the device has
 * no transfer capability.
 */
class ListFilesCoroutine(private val syncer: AgentQueueHelper, private val request: FileFilterOptions,
                         private val names: List<Any?>) {
    suspend fun invoke(scope: CoroutineScope): ListFilesResult? {
        val description = syncer.describeFileList(names)
        syncer.log.info("listFiles($request) for $description")
        val id = syncer.device.connectionId
        // A missing capability yields null rather than an exception, so callers must treat null as
        // no listing.
        val cache = (syncer.helper as TransferCapabilityRegistry).findTransferCapability(id)
            ?: return null
        // Casts the capability to FileTransferManager; any other type throws ClassCastException.
        return (cache as FileTransferManager).protobuf.listItems(request)
    }
}
