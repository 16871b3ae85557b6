package app.filetransfer2

import app.filetransfer.SyncOptions
import kotlinx.coroutines.CoroutineScope

/**
 * One per download source in [QueueAllDownloadItems]; builds that source's download items.
 */
class ItemSyncCoroutine(private val syncer: AgentQueueHelper, private val item: RetryableTransfer,
                        private val queue: SyncOptions) {
    /**
     * Returns the source's items without enqueuing them; the caller enqueues them after await.
     */
    suspend fun invoke(scope: CoroutineScope) = syncer.createDownloadItems(item, queue)
}
