/*
 * Holds pending transfer items keyed by file id in insertion order and moves them through their
 * lifecycle: enqueue adds or reconciles them, applyResult records outcomes, takeNext picks what
 * runs next, and drainResults turns results into failure reports, retry timers and removals. Every
 * method that reads or changes pending locks on the map itself, so compound steps stay atomic
 * across threads. An item holding a FILE_TYPE_BLOCKING_FAILURE marks matching same-direction items
 * as skipped, where matching comes from data types given by host.queryMetadata. A failed retryable
 * item waits five minutes from its failureTime before it can be reset and picked again.
 */
package adhoc

import app.filetransfer.ErrorCode
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer3.FailedFile
import app.host.TransferHost
import app.transfer.FileMetadata
import app.transfer.TransferDirection
import com.garmin.device.filetransfer.core.util.CoreTransferException
import app.filetransfer3.FileTransfer
import app.filetransfer3.TransferState
import devicesync3.TransferUtil.resolvePriority
import devicesync3.TransferUtil.toTransferMetadata
import filetransfer.FileInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import android.os.SystemClock
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.math.min

class TransferQueue(val host: TransferHost) {
    /**
     * Constant switch for the debug traces in enqueue, blockDependents, drainResults and remove.
     */
    private val debugLogging = false

    /**
     * A synchronized map locks on itself, so the synchronized(pending) blocks share its lock;
     * iteration and check-then-put sequences need that outer block, because single map calls are
     * not atomic together.
     */
    val pending: MutableMap<UUID, TransferItem> =
        Collections.synchronizedMap(LinkedHashMap())
    /**
     * Filled by remove with app-cancelled items and emptied by drainResults, which adds them to
     * its report once.
     */
    private val completed = ArrayList<FailedFile>()

    /** The failed files that drainResults reports next, under the same lock as [pending]. */
    val failures: ArrayList<FailedFile> get() = completed

    /**
     * A new id is stored and checked against items already holding a blocking failure; a duplicate
     * id is reconciled into the existing item instead, and a reconcile error is logged and
     * dropped.
     */
    fun enqueue(item: TransferItem) {
        if (item !is TransferItem) {
            throw IllegalArgumentException("Only TransferItemImpl can be queued")
        }

        synchronized(pending) {
            val existing = pending[item.metadata.id]

            if (debugLogging) {
                LOG.debug("add(${item.metadata.id}), hasExisting=${existing != null}")
            }

            if (existing == null) {
                // Add to queue when enqueueing
                pending[item.metadata.id] = item

                // Only block if referenced file failed previously
                val alreadyFailed = pending.values.filter { it.result?.status == ResultStatus.FILE_TYPE_BLOCKING_FAILURE }

                // Only the first matching failure in insertion order supplies the time passed to
                // blockDependents.
                val referenced = alreadyFailed.firstOrNull { this.isBlockedBy(item, it) }
                if (referenced != null) {
                    this.blockDependents(item, referenced.failureTime)
                }
            } else {
                try {
                    existing.reconcile(item)
                } catch (ex: Exception) {
                    LOG.warn("Failed to reconcile item ${ex.message} $item")
                }
            }
        }
    }

    /**
     * Each enqueue takes the lock on its own, so other threads may act between items.
     */
    fun enqueueAll(items: Collection<TransferItem>) {
        for (item in items) {
            this.enqueue(item)
        }
    }

    /**
     * Marks each pending item that has no result yet, shares item's direction and isBlockedBy it
     * as a skipped blocking failure with the given time; items that already have a result keep it.
     * The lock is reentrant, so calls from enqueue and applyResult, which already hold it, do not
     * deadlock.
     */
    private fun blockDependents(item: TransferItem, time: Long?) {
        synchronized(pending) {
            if (debugLogging) {
                LOG.debug("blockItems(${item.metadata.id}, ${item.metadata.dataType})")
            }

            val skipFailure = CoreTransferException(ErrorCode.SKIPPED, "Skipped with previous failed file", null)

            pending.values.forEach {
                if (it.result != null) return@forEach
                if (it.metadata.direction != item.metadata.direction) return@forEach

                if (this.isBlockedBy(it, item)) {
                    LOG.info("Skip ${it.metadata} because failed associated ${item.metadata}")
                    it.result = AgentResult(ResultStatus.FILE_TYPE_BLOCKING_FAILURE, skipFailure)
                    it.failureTime = time
                }
            }
        }
    }

    // This finishes pending items and provides results
    fun drainResults(): Pair<Int, ArrayList<FailedFile>> {
        // Returns how many results were handled for the first time and the failed files to report.
        // Example: an item with a retryable non-success result that is not a ready failure,
        // priority 3 and null failureTime is counted, reported, stamped with now and, when
        // result.isRetryable, raised to priority 4.
        val failedItems = ArrayList<FailedFile>()
        var countPendingCompleted = 0

        synchronized(pending) {
            if (debugLogging) {
                LOG.debug("finishPendingItems()")
            }

            host.clearCache()

            val now = SystemClock.elapsedRealtime()
            val removedItems = HashSet<UUID>()

            pending.forEach { (_, item) ->
                item.result?.let { result ->
                    val pri = item.priority

                    // A null failureTime marks a result no earlier drain has handled, so it is
                    // counted and reported once; later drains skip this while the stamp remains.
                    if (item.failureTime == null) {
                        countPendingCompleted++

                        // Items cancelled by the app that are removed below are reported through
                        // the cancelled list instead.
                        val reportedOnRemove = result.errorCode == ErrorCode.CANCELLED_BY_APP &&
                            (!result.status.retryable || pri >= 25)
                        // Example: a non-retryable CANCELLED_BY_APP result is left out here
                        // because remove puts it into completed, which is appended below, so it is
                        // listed once.
                        if (result.status != ResultStatus.SUCCESS && !reportedOnRemove) {
                            failedItems.add(FailedFile(item.metadata, result.status.retryable, result.exception
                                ?: CoreTransferException(
                                    result.errorCode ?: ErrorCode.INTERNAL_ERROR, result.errorDetail,
                                    cause = null
                                )
                            ))
                        }
                    }

                    if (!result.status.retryable) {
                        removedItems.add(item.metadata.id)
                    } else {
                        host.first.getConfig().onFileFound(host.second, item.metadata)

                        // Priority grows by one on each first-seen retryable failure, so repeated
                        // failures can reach 25, where the item is handed to
                        // host.removeOverRetried and dropped.
                        if (pri >= 25) {
                            // Remove over retried item
                            removedItems.add(item.metadata.id)
                            host.removeOverRetried(item.metadata, result)
                        } else if (result.errorCode?.isReadyFailure() == true) {
                            // Ready failures are reset right away
                            item.resetFailure()
                        } else if (item.failureTime == null && result.errorCode?.isReadyFailure() != true) {
                            // Stamping now starts the five-minute wait checked by isRetryTimedOut
                            // and marks this result as handled for later drains.
                            item.failureTime = now

                            if (result.isRetryable) {
                                item.priority++
                            } else if (result.errorCode == ErrorCode.DEVICE_DISABLED_ITEM) {
                                // Priority 0 places the item behind higher-priority items in
                                // takeNext.
                                item.priority = 0
                            }

                            if (result.shouldResetFile) {
                                item.resetFailure()
                            }
                        } else if (isRetryTimedOut(item, now)) {
                            item.resetFailure()
                        }
                    }
                }
            }

            // Removal waits until after the loop because removing from a LinkedHashMap while
            // forEach walks it would throw ConcurrentModificationException.
            removedItems.forEach {
                this.remove(it)
            }

            // Appending after removal includes the app-cancelled items remove just queued;
            // clearing keeps them from being reported twice.
            failedItems.addAll(completed)
            completed.clear()

            return Pair(countPendingCompleted, failedItems)
        }
    }

    fun getItem(id: UUID) : TransferItem? {
        synchronized(pending) {
            return pending[id]
        }
    }

    fun getDeviceToPhoneFileIds() : Collection<UUID> {
        val direction = TransferDirection.DEVICE_TO_PHONE

        synchronized(pending) {
            // filterValues builds a new map, so the returned keys are a snapshot that later queue
            // changes do not affect.
            return pending.filterValues { it.metadata.direction == direction }.keys
        }
    }
    // This provides statistics on the queue
    fun getStats(types: Collection<TransferType>): ProgressInfo {
        synchronized(pending) {
            val items = pending.values.filter { types.contains(it.transferType) }

            var currentBytes = 0L
            var totalBytes = 0L
            var failedCount = 0

            // Only items whose transferType is in types are summed. Example: source 500 and sink
            // 700 bytes adds 500 of 500; a source size of 0 or less adds the sink's bytes against
            // a fixed 100000 toward the total.
            items.forEach {
                val sourceSize = it.dataSourceSize
                if (sourceSize > 0) {
                    currentBytes += min(it.dataSinkSize, sourceSize)
                    totalBytes += sourceSize
                } else {
                    currentBytes += it.dataSinkSize
                    totalBytes += 100000
                }

                // The third value counts device-to-phone items that have no result yet.
                if (it.result == null && it.metadata.direction == TransferDirection.DEVICE_TO_PHONE) {
                    failedCount++
                }
            }

            return ProgressInfo(currentBytes, totalBytes, failedCount)
        }
    }

    // This checks for another item of at least the given priority that can be retried
    fun hasEligibleItem(
        minPriority: Int,
        notId: UUID?,
        ignoreTimeout: Boolean
    ): Boolean {
        // With ignoreTimeout only items isResumable accepts count; otherwise items whose retry
        // wait has run out count too. Example: minPriority 2 skips an item whose
        // transferType.priority is 1 whatever its state.
        synchronized(pending) {
            host.clearCache()

            val now = SystemClock.elapsedRealtime()

            return pending.values.any {
                if (notId == it.metadata.id) return@any false
                if (it.transferType.priority < minPriority) return@any false

                if (ignoreTimeout && isResumable(it)) return@any true

                if (!ignoreTimeout && (isRetryTimedOut(it, now) || isResumable(it))) return@any true

                return@any false
            }
        }
    }

    /**
     * True once 300000 ms of elapsedRealtime have passed since failureTime; no failure time gives
     * false. Example: failed at 1000000, now 1300000 gives true, 1299999 gives false.
     */
    private fun isRetryTimedOut(item: TransferItem, now: Long): Boolean {
        val failureTime = item.failureTime
        if (failureTime != null) {
            host.getTimeout()
            return failureTime + 300_000L <= now
        }
        return false
    }

    /**
     * An item that failed and whose retry wait has not yet run out.
     */
    fun isRecentlyFailed(item: TransferItem, now: Long): Boolean =
        item.failureTime != null && !isRetryTimedOut(item, now)

    /**
     * A null filter matches everything. The item's own dataType is compared ignoring case, while
     * types from host.queryMetadata must equal a filter entry exactly, so filter fit matches
     * dataType FIT but not a queried type FIT.
     */
    fun matchesFilter(item: FileMetadata, filter: Collection<String>?): Boolean {
        if (filter == null) return true

        for (dataType in filter) {
            if (dataType.equals(item.dataType, true)) {
                return true
            }
        }

        for (dataType in host.queryMetadata(item)) {
            if (filter.contains(dataType)) {
                return true
            }
        }

        return false
    }

    /**
     * item is blocked by other when item matches other's queried data types, or other's own
     * dataType when that query is empty.
     */
    private fun isBlockedBy(item: TransferItem, other: TransferItem): Boolean {
        val dataTypes = host.queryMetadata(other.metadata)
        val filterTypes = dataTypes.ifEmpty { setOf(other.metadata.dataType) }
        return matchesFilter(item.metadata, filterTypes)
    }

    /**
     * False when the item has no queried data types or when another pending item of the same type,
     * direction and one of those data types is still resumable; otherwise true, including when no
     * such item exists.
     */
    private fun hasBlockingItem(item: TransferItem): Boolean {
        synchronized(pending) {
            val dataTypes = host.queryMetadata(item.metadata)
            if (dataTypes.isEmpty()) return false

            pending.forEach {
                if (it.value.metadata.id == item.metadata.id) return@forEach
                if (it.value.transferType != item.transferType) return@forEach
                if (it.value.metadata.direction != item.metadata.direction) return@forEach
                if (!dataTypes.contains(it.value.metadata.dataType)) return@forEach

                if (isResumable(it.value)) return false
            }

            return true
        }
    }

    /**
     * Moves failureTime of matching failed items back by 300000 ms, so isRetryTimedOut turns true
     * for any item that failed at or before now. Example: a failure at 1000000 becomes 700000;
     * items without failureTime are untouched.
     */
    fun delayRetries(dir: TransferDirection, filter: Collection<String>?) {
        synchronized(pending) {
            val items = pending.filterValues { it.metadata.direction == dir }.filterValues { matchesFilter(it.metadata, filter) }
                .filterValues { it.failureTime != null }

            items.forEach {
                val failureTime = it.value.failureTime ?: 0
                host.getTimeout()
                it.value.failureTime = failureTime - 300_000L
            }
        }
    }

    /**
     * Returns the removed item, or null if absent. Close errors are swallowed so a failed source
     * close neither skips the sink nor aborts removal; app-cancelled results go into completed for
     * the next drainResults.
     */
    fun remove(fileId: UUID): TransferItem? {
        synchronized(pending) {
            val item = pending.remove(fileId)

            if (debugLogging) {
                LOG.debug("remove($fileId), didExist=${item != null}")
            }

            if (item != null) {
                try {
                    item.dataSource?.close()
                } catch (ex: Exception) {
                }
                try {
                    item.dataSink?.close()
                } catch (ex: Exception) {
                }
            }

            val result = item?.result
            if (item != null && result?.errorCode == ErrorCode.CANCELLED_BY_APP) {
                completed.add(
                    FailedFile(
                        item.metadata,
                        result.status.retryable,
                        result.exception
                            ?: CoreTransferException(
                                result.errorCode ?: ErrorCode.INTERNAL_ERROR, result.errorDetail, cause = null
                            )
                    )
                )
            }

            return item
        }
    }

    /**
     * Tells the owner's transfer listeners that the device files left the queue, as skipped
     * device-to-phone transfers of the type their agents give them.
     */
    fun notifyRemoved(files: Collection<FileInfo>) {
        // Never reads or locks pending; the agents are fetched once and reused for every file.
        val device = host.second
        val agents = host.first.getConfig().agentsFor(TransferDirection.DEVICE_TO_PHONE)
        for (file in files) {
            val metadata = file.toTransferMetadata()
            val type = agents.resolvePriority(metadata, device)
            host.first.transferHelper.listeners.onFileTransferStatusChange(
                FileTransfer(device, type, metadata, TransferState.SKIPPED)
            )
        }
    }

    /**
     * A null uuid or an id no longer pending is ignored. A blocking failure skips dependents with
     * a null failureTime, unlike enqueue, which passes the failed item's time, so drainResults
     * counts and reports them on its next pass.
     */
    fun applyResult(uuid: UUID?, result: AgentResult) {
        uuid ?: return

        synchronized(pending) {
            val item = pending[uuid] ?: return

            item.result = result

            if (result.status == ResultStatus.FILE_TYPE_BLOCKING_FAILURE) {
                blockDependents(item, null)
            }
        }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("CFT#CoreTransferQueue")

        // Take the next item, while resetting old failures
        fun takeNext(
            queue: TransferQueue,
            uuid: UUID?
        ) : TransferItem? {
            // Only a call without uuid first resets items that have a failureTime and either timed
            // out or have no result. Example among resumable items with priorities 2 and 5: the
            // requested uuid wins even at 2, otherwise 5 wins, ties going to higher
            // transferType.priority, then earlier failureTime with null as 0.
            synchronized(queue.pending) {
                if (uuid == null) {
                    queue.host.clearCache()
                    val now = SystemClock.elapsedRealtime()
                    val itemsToReset = queue.pending.values.filter { it.failureTime != null && (queue.isRetryTimedOut(it, now) || isResumable(it)) }
                    itemsToReset.forEach(TransferItem::resetFailure)
                }

                val items = queue.pending.values.filter { isResumable(it) }

                // requested item first, then by priority and transfer type priority
                val selector = compareByDescending<TransferItem> { it.metadata.id == uuid }
                    .thenByDescending { it.priority }
                    .thenByDescending { it.transferType.priority }
                    .thenBy { it.failureTime ?: 0L }

                val item = items.sortedWith(selector).firstOrNull()

                // Only device-to-phone picks get paused set; others keep their previous value.
                if (item != null && item.metadata.direction == TransferDirection.DEVICE_TO_PHONE) {
                    // Flag whether no other resumable item of an associated data type is pending
                    item.paused = queue.hasBlockingItem(item)
                }

                return item
            }
        }

        /**
         * True with no result, or with an APP_INTERRUPTED result whose failureTime is still null;
         * any other result, or any stamped result, gives false.
         */
        private fun isResumable(item: TransferItem): Boolean {
            val result = item.result

            if (result != null && (item.failureTime != null || result.errorCode != ErrorCode.APP_INTERRUPTED)) {
                return false
            }

            return true
        }
    }

    /**
     * Retags the items that may run now: [resolve] gives each item's type from its current type
     * and metadata, and [raise] the type that it ends with.
     */
    fun updatePriorities(
        resolve: (TransferType, FileMetadata) -> TransferType,
        raise: (TransferType) -> TransferType
    ): ArrayList<TransferItem> =
        selectAndRetag({ true }) { raise(resolve(it.transferType, it.metadata)) }

    /**
     * Collects items that are resumable or whose retry wait has run out and that pass predicate,
     * then retags them in a second pass, so predicate sees every type before any change; returns
     * the retagged items.
     */
    fun selectAndRetag(
        predicate: (TransferItem) -> Boolean,
        typeSelector: (TransferItem) -> TransferType
    ): ArrayList<TransferItem> {
        return synchronized(pending) {
            host.clearCache()
            val now = SystemClock.elapsedRealtime()
            val candidates = ArrayList<TransferItem>()
            for (item in pending.values) {
                val shouldPause = (isRetryTimedOut(item, now) || isResumable(item)) && predicate.invoke(item)
                if (shouldPause) {
                    candidates.add(item)
                }
            }

            for (item in candidates) {
                item.transferType = typeSelector.invoke(item)
            }

            candidates
        }
    }
}
