package app.filetransfer2

import adhoc.TransferItem
import app.filetransfer.SyncOptions
import filetransfer.FileInfo
import filetransfer.ListFilesResult
import app.transfer.TransferRequests.createBytesTransfer
import devicesync3.TransferUtil
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashSet

/**
 * Goes through a source's file listing. Files the source accepts become upload-agent
 * transfer items in [uploadedItems] and leave [remainingIds]; other files, except
 * GDXml ones and those in [ignoredIds], are added to [remainingIds]. When [queue] is
 * set and [pendingItems] is empty, the listing token is recorded for the source.
 */
class UploadAgentCoroutine(private val cache: TransferSource, private val syncer: AgentQueueHelper,
                           private val listing: ListFilesResult, private val queue: SyncOptions?, private val pendingItems: ArrayList<TransferItem>, private val uploadedItems: ArrayList<TransferItem>, private val remainingIds: LinkedHashSet<FileInfo>, private val ignoredIds: Collection<Any>) {
    suspend fun invoke(scope: CoroutineScope) {
        val device = syncer.device
        cache.resolveItem(device)
        for (fileInfo in listing.files) {
            val metadata = with(TransferUtil) { fileInfo.toTransferMetadata() }
            // Accepted files become items and are removed from remainingIds. remove does nothing
            // when the file is absent.
            if (cache.isReady(device, metadata)) {
                val priority = TransferUtil.getAgentPriority(cache, device, metadata)
                // The cache policy may change the priority, but the unadjusted priority is still
                // passed as the last argument to createBytesTransfer.
                val cachedPriority = syncer.applyCachePolicy(priority, metadata, queue)
                val dataSource = cache.createRecord(device, metadata)
                val category = app.transfer.TransferSource.UPLOAD_AGENT
                val item = createBytesTransfer(metadata, dataSource, cachedPriority, category, app.polling.SystemClock, null, priority)
                uploadedItems.add(item)
                remainingIds.remove(fileInfo)
            } else if (metadata.dataType != "GDXml" && metadata.id !in ignoredIds) {
                remainingIds.add(fileInfo)
            }
        }
        // The token is stored only when nothing is pending; otherwise the source's previous
        // position stays in place.
        if (queue != null && pendingItems.isEmpty())
            syncer.queuePositions[cache.getConfig()] = listing.token
    }
}
