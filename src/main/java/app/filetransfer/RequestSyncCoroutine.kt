package app.filetransfer

import android.os.SystemClock
import app.transfer.TransferDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for the current sync, retries recently failed items if needed and starts the next item
 */
internal class RequestSyncCoroutine(
    private val delayMillis: Long,
    private val options: SyncOptions,
    private val syncManager: CoreTransferManager,
    private val onDone: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() {
        // The wait is bounded; on timeout the result is null and the request continues anyway.
        withTimeoutOrNull(delayMillis) {
            AwaitSyncCoroutine(syncManager, options).run()
        }
        val transferType = options.customTransferType

        if (transferType != null) {
            val activeJob = syncManager.activeSession.get()

            // We have a type level sync request and have an active job, so see if we
            // need to fast track it to a running job.
            if (activeJob != null) {
                val activeItem = activeJob.item

                if (activeItem != null) {
                    // Lower ordinals mean higher priority
                    if (-transferType.ordinal > -3 && -transferType.ordinal > -activeItem.transferType.ordinal) {
                        val transferStore = syncManager.transferStore
                        // Only items whose priority() is above the active item's are retried.
                        val minPriority = activeItem.transferType.priority() + 1
                        val dataTypes = options.downloadDataTypes
                        // Holding the lock on pending keeps the filter and the resets working on
                        // one consistent set.
                        val retried = synchronized(transferStore.pending) {
                            transferStore.host.clearCache()
                            val now = SystemClock.elapsedRealtime()
                            // Only phone-to-device items that failed recently and match the
                            // requested download types qualify.
                            val failedItems = transferStore.pending.filter { (_, item) ->
                                item.transferType.priority() >= minPriority &&
                                    transferStore.isRecentlyFailed(item, now) &&
                                    transferStore.matchesFilter(item.metadata, dataTypes) &&
                                    item.metadata.direction == TransferDirection.PHONE_TO_DEVICE
                            }
                            var reset = false
                            for ((_, item) in failedItems) {
                                item.resetFailure()
                                reset = true
                            }
                            // True when at least one item was reset; it is used only for the log
                            // line.
                            reset
                        }
                        syncManager.logger.info("requestSync($transferType) - retry recently failed items: $retried")
                    }
                }
            }
        }

        // Go try to kick off a job
        val reason = "requestSync($transferType)"
        // Runs whether or not any item was retried.
        syncManager.startNextItem(reason, onDone)
    }
}
