/*
 * Asks the agent which files to download, orders them by agent priority, and turns each into a
 * stream transfer item appended to the caller's results list. The cache preference from the sync
 * options decides whether the agent may use cached sources, and each file's priority drives both
 * the cache policy and the item's requested priority. A counter shared with the caller limits how
 * many URL sources are prepared here.
 */
package app.filetransfer2

import app.filetransfer.CachePolicy
import app.filetransfer.SyncOptions
import devicesync3.TransferUtil
import app.transfer.TransferDirection
import adhoc.TransferItem
import app.transfer.TransferRequests
import app.transfer.UrlDataSource
import kotlin.jvm.internal.Ref

class BuildDownloadItemsCoroutine(
    private val request: SyncOptions,
    private val agent: RetryableTransfer,
    private val manager: AgentQueueHelper,
    private val results: MutableList<TransferItem>,
    private val activeCount: Ref.IntRef
) {
    suspend fun run() {
        val deviceInfo = manager.device
        val cached = request.preferCachedSources == CachePolicy.DOWNLOAD_CACHE_PREFERRED
        val filesToDownload = agent.retryTransfer(
            deviceInfo,
            cached
        )

        // Kind 0 of SortComparator puts lower priority ordinals first, so items join results in
        // that order.
        for ((metadata, dataSource) in filesToDownload.sortedWith(SortComparator(0, agent, manager))) {
            val priority = TransferUtil.getAgentPriority(agent, deviceInfo, metadata)
            val sync = manager.applyCachePolicy(priority, metadata, request)

            val item = TransferRequests.createStreamTransfer(
                metadata = metadata,
                data = dataSource,
                transferType = sync,
                source = app.transfer.TransferSource.DOWNLOAD_AGENT,
                clock = app.polling.SystemClock,
                agentRequestedPriority = priority
            )
            results += item

            // Because && short-circuits, ensureFileReady runs only while the shared count is below
            // 3; once three sources are ready, later URL items are added without being prepared.
            // The count rises only when preparation succeeds.
            if (dataSource is UrlDataSource && activeCount.element < 3 &&
                dataSource.ensureFileReady()
            ) {
                activeCount.element += 1
            }
        }
    }
}
