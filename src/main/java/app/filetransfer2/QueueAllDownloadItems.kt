package app.filetransfer2

import android.os.SystemClock
import app.filetransfer.ErrorCode
import app.filetransfer.SyncOptions
import com.garmin.device.filetransfer.core.util.CoreTransferException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Lists every download source concurrently, then awaits each in turn: its items are
 * enqueued, their ids added to [seenIds] and [lastRefresh] set to the current time.
 * A [CoreTransferException] or cancellation is reported and clears [enabledFlagRef];
 * anything else propagates.
 */
class QueueAllDownloadItems(private val syncer: AgentQueueHelper, private val queue: SyncOptions,
                            private val seenIds: HashSet<UUID>, private val lastRefresh: Ref.ObjectRef<Long?>,
                            private val enabledFlagRef: Ref.BooleanRef) {
    suspend fun invoke(scope: CoroutineScope) {
        val sources = syncer.helper.getConfig().downloadAgents
        // All sources start listing at once. The awaits below follow source order, so items are
        // enqueued in config order.
        val jobs = sources.map { source ->
            scope.async { ItemSyncCoroutine(syncer, source, queue).invoke(this) }
        }
        for (job in jobs) {
            try {
                val items = job.await()
                syncer.store.enqueueAll(items)
                seenIds.addAll(items.map { it.metadata.id })
                // Set after each successful source, so it holds the time of the last one. It is
                // measured in milliseconds since boot, so wall-clock changes do not affect it.
                lastRefresh.element = SystemClock.elapsedRealtime()
            } catch (e: CoreTransferException) {
                val code = e.failure
                // The message falls back to the cause's message, then to the code's text.
                val message = e.detail ?: e.cause?.message ?: code.toString()
                syncer.reportFailure(code, message)
                // Any failing source clears the flag, and later jobs are still awaited and
                // enqueued.
                enabledFlagRef.element = false
            } catch (e: CancellationException) {
                syncer.reportFailure(
                    ErrorCode.SOURCE_LIST_FILES_FAILED,
                    e.message ?: "queueAllDownloadItems cancelled",
                )
                enabledFlagRef.element = false
            }
        }
    }
}
