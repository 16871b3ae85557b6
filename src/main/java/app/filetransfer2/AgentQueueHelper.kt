/*
 * Fills and refreshes the transfer queue for one connected device. populateQueue expands the
 * requested data types and, with NO_CACHE_ALLOWED, clears the stored listing state. It then runs
 * an upload pass (a device listing via requestFileListing, turned into items by queueUploadItems)
 * and a download pass (queueSync via createDownloadItems) side by side, waits for both, and raises
 * queued priorities. Shared state is queuePositions (the listing token per agent config), the
 * last-check timestamps that let a DEFAULT check skip a pass within five minutes, and populateJob,
 * which awaitPopulateQueue joins. Listing failures land in store.failures through reportFailure,
 * and a pass that succeeds hands that direction's pending items to helper.startTransfers.
 */
package app.filetransfer2

import kotlinx.coroutines.CoroutineScope
import adhoc.TransferItem
import adhoc.TransferQueue
import android.os.SystemClock
import app.filetransfer.CachePolicy
import app.filetransfer.CheckMode
import app.filetransfer.ConfigHolder
import app.filetransfer.ErrorCode
import app.filetransfer.SyncOptions
import app.filetransfer.SyncOptionsBuilder
import app.filetransfer.TransferType
import app.filetransfer3.FailedFile
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.transfer.TransferDirection
import cache.ListingCache
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.device.filetransfer.ItemListingException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.proto.generated.GDIFileAccess
import devicesync3.TransferUtil
import filetransfer.FileFilterOptions
import filetransfer.FileInfo
import filetransfer.ListFilesResult
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import results.asResult

class AgentQueueHelper(
    val store: TransferQueue,
    val device: DeviceInfo2,
    val helper: ConfigHolder,
    private val scope: CoroutineScope
) {
    /**
     * The connection id in the logger name tells apart log lines from several devices that share
     * this class.
     */
    val log: Logger = LoggerFactory.getLogger("CFT#AgentQueueHelper@${device.connectionId}")

    /** Maps each agent's type filter to the current queue index, used to limit device listings. */
    val queuePositions = ConcurrentHashMap<Any, Int>()

    /**
     * Holds the latest job from launchPopulate, or null once awaitPopulateQueue has cleared it
     * after a timeout.
     */
    private val populateJob = AtomicReference<Job?>(null)

    /**
     * elapsedRealtime in ms of the last upload check that succeeded; null makes the next DEFAULT
     * check run.
     */
    private var lastUploadCheckTime: Long? = null
    private val uploadCheckIntervalMs = 5 * 60000L // five minutes
    /**
     * Set by queueSync only when the download cache was not preferred; null makes the next DEFAULT
     * download check run.
     */
    var lastDownloadCheckTime: Long? = null
    private val downloadCheckIntervalMs = 5 * 60000L // five minutes

    /**
     * Swapped for a fresh ListingCache whenever a populate asks for NO_CACHE_ALLOWED.
     */
    private val listingCache = AtomicReference(ListingCache())

    /**
     * Launches the population of the transfer queue for the given options.
     * Must not block.
     * @param options the SyncOptions to populate the queue with
     * @return the launched job
     */
    fun startPopulateQueue(options: SyncOptions): Job {
        // Returns right away because launchPopulate only launches the work in scope.
        return launchPopulate { populateQueue(options) }
    }

    /**
     * Runs once at construction, after every property declared above, so helper must already
     * supply a config.
     */
    init {
        helper.getConfig().resolveListener.checkDeviceFileListInterval()
        helper.getConfig().resolveListener.checkDownloadSourcesInterval()
    }

    /**
     * The lock keeps the launch and the store in step across threads, so populateJob holds the job
     * launched last. An earlier job is replaced there but not cancelled.
     */
    @Synchronized
    fun launchPopulate(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): Job {
        val job = scope.launch {
            block()
        }
        populateJob.set(job)
        return job
    }

    /** Waits for the active populate job; cancels it if it does not finish in time. */
    suspend fun awaitPopulateQueue() {
        // If no populate was ever launched, or a timeout cleared the slot, there is nothing to
        // wait for. A job that has finished stays stored and joins at once.
        val job = populateJob.get() ?: return
        try {
            // The limit is CALL_TIMEOUT_MS × 2 = 300000 ms.
            withTimeout(CALL_TIMEOUT_MS * 2) {
                job.join()
            }
        } catch (e: TimeoutCancellationException) {
            val cancellation = CancellationException("activePopulateQueue timed out after ${CALL_TIMEOUT_MS * 2}ms")
            log.warn(cancellation.message)
            // The slot is cleared only if it still holds this job. If a newer launch replaced it,
            // that newer job is cancelled with the same cause and the slot is emptied anyway. The
            // timed-out job is cancelled after the loop.
            while (!populateJob.compareAndSet(job, null)) {
                if (populateJob.get() != job) {
                    log.warn("activePopulateQueue job doesn't match, clearing anyway")
                    populateJob.getAndSet(null)?.cancel(cancellation)
                    break
                }
            }
            job.cancel(cancellation)
        }
    }

    suspend fun populateQueue(options: SyncOptions) {
        val config = helper.getConfig()
        val uploadTypes = options.uploadDataTypes
        val downloadTypes = options.downloadDataTypes
        // Expansion runs when at least one direction has types. Both directions then go through
        // expandDataTypes, even one whose list is null or empty.
        val effectiveOptions = if (!uploadTypes.isNullOrEmpty() || !downloadTypes.isNullOrEmpty()) {
            val resolvedUploadTypes = SyncOptions.expandDataTypes(config, TransferDirection.DEVICE_TO_PHONE, uploadTypes, device)
            val resolvedDownloadTypes = SyncOptions.expandDataTypes(config, TransferDirection.PHONE_TO_DEVICE, downloadTypes, device)
            val builder = SyncOptionsBuilder(options)
            builder.uploadDataTypes = resolvedUploadTypes
            builder.downloadDataTypes = resolvedDownloadTypes
            SyncOptions(builder)
        } else {
            options
        }

        log.info("populateQueue(${effectiveOptions.customTransferType ?: ""}): $effectiveOptions")
        // With the timestamps and positions cleared, both DEFAULT checks run. requestFileListing
        // also finds no stored position and sends a null index, so it gets a full listing.
        if (effectiveOptions.preferCachedSources == CachePolicy.NO_CACHE_ALLOWED) {
            log.debug("reset to get full file listings")
            lastUploadCheckTime = null
            lastDownloadCheckTime = null
            queuePositions.clear()
            listingCache.set(ListingCache())
        }

        var uploadJob: Job? = null
        if (effectiveOptions.checkDeviceFileList != CheckMode.BLOCKED) {
            if (effectiveOptions.flushDeviceFiles) {
                // Each agent is asked to load items for the device. A failure is logged and the
                // remaining agents are still asked.
                for (agent in helper.getConfig().agents) {
                    try {
                        agent.loadItems(device, effectiveOptions.customTransferType ?: TransferType.AUTOMATIC_ALLOWED)
                    } catch (e: Exception) {
                        log.error("Failed to request new items from device ${device.connectionId}: ${e.message}")
                    }
                }
            }
            // A missing customTransferType counts as priority 19, below the threshold of 30, so
            // upload retries are delayed only for explicit types of priority 30 or more.
            if ((effectiveOptions.customTransferType?.priority ?: 19) >= 30) {
                store.delayRetries(TransferDirection.DEVICE_TO_PHONE, effectiveOptions.uploadDataTypes)
            }
            val lastUpload = lastUploadCheckTime
            // Only DEFAULT mode skips a recent check. For example, with the last check at 1000000
            // ms and now at 1200000 ms, 1000000 + 300000 > 1200000, so the pass is skipped. Other
            // non-BLOCKED modes always run.
            if (effectiveOptions.checkDeviceFileList == CheckMode.DEFAULT && lastUpload != null &&
                lastUpload + uploadCheckIntervalMs > SystemClock.elapsedRealtime()
            ) {
                log.debug("populateQueue skip upload check since one occurred recently")
            } else {
                // The pass is launched in scope rather than as a child of this coroutine.
                // Cancelling the populate job stops the joins below but not the pass itself.
                uploadJob = scope.launch { updateUploadTimestamp(effectiveOptions) }
            }
        }

        var downloadJob: Job? = null
        val downloadCheck = effectiveOptions.checkDownloadSources
        if (downloadCheck != CheckMode.BLOCKED) {
            if ((effectiveOptions.customTransferType?.priority ?: 19) >= 30) {
                store.delayRetries(TransferDirection.PHONE_TO_DEVICE, effectiveOptions.downloadDataTypes)
            }
            val lastDownload = lastDownloadCheckTime
            if (downloadCheck == CheckMode.DEFAULT && lastDownload != null &&
                lastDownload + downloadCheckIntervalMs > SystemClock.elapsedRealtime()
            ) {
                log.debug("populateQueue skip download check since one occurred recently")
            } else {
                // Runs concurrently with the upload pass launched above.
                downloadJob = scope.launch { queueSync(effectiveOptions) }
            }
        }

        // Both passes must finish before the priority update, so that it sees items queued by
        // either one.
        uploadJob?.join()
        downloadJob?.join()

        // With no custom type the fallback is UTILITY_SILENT. Priorities change only for a type of
        // at least 30, and then each queued item below that priority is raised to it and never
        // lowered.
        val transferType = effectiveOptions.customTransferType ?: TransferType.UTILITY_SILENT
        if (transferType.priority >= 30) {
            store.updatePriorities({ type, _ -> type }) { resolved ->
                if (resolved.priority < transferType.priority) transferType else resolved
            }
        }
    }

    ////////////////////////////////////////
    //
    // AgentQueueHelper - device handling
    //
    ////////////////////////////////////////

    suspend fun refreshDeviceFileList() {
        // The smallest token over all agents, so the listing covers changes since the agent that
        // lags furthest behind.
        val position = queuePositions.values.minOrNull()
        if (position == null) {
            log.info("Skip refreshDeviceFileList, queue not yet populated")
            return
        }
        try {
            val listing = requestFileListing(helper.getConfig().agents, minIndex = position)
            if (listing != null) {
                // Passing null options makes queueUploadItems drop queued files that no agent
                // claims from this listing.
                queueUploadItems(helper.getConfig().agents, null, listing)
            }
        } catch (e: Exception) {
            // Every exception, a timeout included, is only logged here.
            log.error("Failed refreshDeviceFileList: ${e.message}")
        }
    }

    /**
     * Applies the custom transfer type of [options] to [file] when the file matches the
     * options' data types for its direction.
     */
    fun applyCachePolicy(transferType: TransferType, file: FileMetadata, options: SyncOptions?): TransferType {
        // The list for the file's direction is chosen: download types for PHONE_TO_DEVICE,
        // otherwise upload types. Null options leave transferType unchanged.
        val dataTypes = options?.let { if (file.direction == TransferDirection.PHONE_TO_DEVICE) it.downloadDataTypes else it.uploadDataTypes }
        // An empty list leaves transferType as is. A null list still reaches selectPriority, with
        // false as its third argument.
        val updatedTransferType = if (options?.customTransferType != null && (dataTypes == null || dataTypes.isNotEmpty())) {
            // make sure priority of explicitly specified data types is always respected
            TransferUtil.selectPriority(transferType, if (store.matchesFilter(file, dataTypes)) options!!.customTransferType else null, dataTypes != null)
        } else {
            transferType
        }
        return updatedTransferType
    }

    /**
     * Requests a device file listing covering the data types of the given agents.
     * @return the listing, or null if none was received
     */
    private suspend fun requestFileListing(
        agentsToRefresh: List<TransferSource>,
        useExclusions: Boolean = true,
        minIndex: Int? = null
    ): ListFilesResult? {

        // inclusionTypes gathers every agent's excludedFlags. exclusionTypes gathers their
        // dataTypes but stays null when useExclusions is false or any agent has null dataTypes.
        val inclusionTypes = agentsToRefresh.flatMap { it.getConfig().excludedFlags }
        // only used when every agent provides sub types
        val exclusionTypes = if (useExclusions && agentsToRefresh.all { it.getConfig().dataTypes != null }) {
            agentsToRefresh.flatMap { it.getConfig().dataTypes ?: emptyList() }
        } else {
            null
        }

        // With minIndex the first filter list is empty and the given index is used. Otherwise the
        // index is the lowest stored position for these agents: positions 7 and 12 give 7, while 7
        // and a missing entry give null. The second list then takes excludedFlags from all
        // configured agents, not just these.
        val fileFilter = if (minIndex != null) {
            FileFilterOptions(emptyList(), inclusionTypes, exclusionTypes, minIndex)
        }
        else {
            val updateIndex = agentsToRefresh.map { queuePositions[it.getConfig()] }
                .let { if (it.isEmpty() or it.any { i -> i == null }) {
                    null // not every agent has a queue position yet
                }
                else {
                    it.mapNotNull { i -> i}.min()
                } }

            FileFilterOptions(inclusionTypes, helper.getConfig().agents.flatMap { it.getConfig().excludedFlags }, exclusionTypes, updateIndex)
        }

        // The listing is bounded by CALL_TIMEOUT_MS (150000 ms), and a timeout throws to the
        // caller. On success every agent involved moves its position to the listing's token.
        return withTimeout(CALL_TIMEOUT_MS) {
            val listing = ListFilesCoroutine(this@AgentQueueHelper, fileFilter, agentsToRefresh).invoke(this)
            if (listing != null) {
                for (agent in agentsToRefresh) {
                    queuePositions[agent.getConfig()] = listing.token
                }
            }
            listing
        }
    }

    ////////////////////////////////////////
    //
    // QueueHelper - download handling
    //
    ////////////////////////////////////////

    /**
     * Creates the download items and cancels pending download agent transfers
     * that are no longer expected.
     */
    suspend fun queueSync(options: SyncOptions) {
        // succeeded turns false when any agent throws CoreTransferException; that failure is
        // reported and the other agents still run. Other exceptions leave coroutineScope and end
        // the call.
        var succeeded = true
        var listTime: Long? = null
        val expectedIds = HashSet<UUID>()
        coroutineScope {
            for (agent in helper.getConfig().downloadAgents) {
                try {
                    createDownloadItems(agent, options).mapTo(expectedIds) { it.metadata.id }
                } catch (e: CoreTransferException) {
                    succeeded = false
                    reportFailure(e.failure, e.detail ?: e.failure.toString())
                }
            }
            listTime = SystemClock.elapsedRealtime()
        }

        // Stale-item cleanup, the timestamp and the start of transfers happen only when every
        // download agent listed.
        if (succeeded && listTime != null) {
            // Pending DOWNLOAD_AGENT items whose ids were not produced in this pass are removed
            // and given a CANCELLED_BY_APP result. Items from other sources are kept.
            synchronized(store.pending) {
                val unknown = store.pending.filter { !expectedIds.contains(it.key) }
                    .filter { it.value.source == app.transfer.TransferSource.DOWNLOAD_AGENT }
                for (entry in unknown.toList()) {
                    store.remove(entry.first)
                    entry.second.result = ErrorCode.CANCELLED_BY_APP.asResult("removeUnknownDownloads")
                }
            }

            // With DOWNLOAD_CACHE_PREFERRED no timestamp is written, so the next DEFAULT download
            // check is not skipped.
            if (options.preferCachedSources != CachePolicy.DOWNLOAD_CACHE_PREFERRED) {
                lastDownloadCheckTime = listTime
            }

            startTransfers(TransferDirection.PHONE_TO_DEVICE)
        }
    }

    suspend fun createDownloadItems(
        agent: RetryableTransfer,
        options: SyncOptions
    ): MutableList<TransferItem> {
        // Each agent's item build is bounded by 150000 ms. A reportable CoreTransferException
        // passes through unchanged and NoNetworkException becomes NETWORK_UNAVAILABLE. Anything
        // else, timeouts and non-reportable CoreTransferExceptions included, becomes
        // SOURCE_LIST_FILES_FAILED.
        var itemCount = 0
        val result = mutableListOf<TransferItem>()

        log.info("createDownloadItems() for ${agent.getName()}")

        try {
            withTimeout(CALL_TIMEOUT_MS) {
                BuildDownloadItemsCoroutine(options, agent, this@AgentQueueHelper, result, Ref.IntRef()).run()
                itemCount = result.size
                log.debug("${agent.getName()} created $itemCount items")
            }
            return result
        } catch (e: Exception) {
            if (e is CoreTransferException && TransferUtil.isReportableError(e)) {
                throw e
            }
            if (e is NoNetworkException) {
                throw CoreTransferException(ErrorCode.NETWORK_UNAVAILABLE, "DownloadAgent listFiles failed: ${e.message}", e)
            }
            throw CoreTransferException(ErrorCode.SOURCE_LIST_FILES_FAILED, "DownloadAgent listFiles failed: ${e.message}", e)
        }
    }

    ////////////////////////////////////////
    //
    // QueueHelper - upload handling
    //
    ////////////////////////////////////////

    /**
     * Queues uploads for agents without sub types first, then for agents with sub types,
     * and records the listing time when both succeeded.
     */
    private suspend fun updateUploadTimestamp(options: SyncOptions) {
        // Read before any listing, since requestFileListing fills queuePositions. Transfers are
        // started here only on that first pass.
        val firstPass = queuePositions.isEmpty()

        // Agents with null dataTypes are listed first, then those with a non-empty list. An agent
        // with an empty list is in neither group. listTime survives only if both calls return a
        // time.
        val waitToPrime = helper.getConfig().agents.filterTo(ArrayList()) { it.getConfig().dataTypes == null }
        var listTime = queueUploads(waitToPrime, options)
        val refresh = helper.getConfig().agents.filterTo(ArrayList()) { !it.getConfig().dataTypes.isNullOrEmpty() }
        if (queueUploads(refresh, options) == null) {
            listTime = null
        }

        if (listTime != null) {
            lastUploadCheckTime = listTime
            if (firstPass) {
                startTransfers(TransferDirection.DEVICE_TO_PHONE)
            }
        }
    }

    /**
     * The failure is added under the store.pending lock that also guards pending reads here.
     */
    fun reportFailure(failure: ErrorCode, details: String) {
        log.error("$failure - $details")
        synchronized(store.pending) {
            store.failures.add(FailedFile(null, false, CoreTransferException(failure, details, null)))
        }
    }

    fun startTransfers(direction: TransferDirection) {
        // The snapshot is taken under the lock. The start call runs later in scope, so transfers
        // may not have begun when this returns.
        val items = synchronized(store.pending) {
            store.pending.values.filter { it.metadata.direction == direction }
        }
        val metadata = items.map { it.metadata }
        scope.launch {
            helper.startTransfers(device, direction, metadata)
        }
    }

    /**
     * Lists the device files for [agents] and queues the matching upload items.
     * @return the time of the listing, or null if it failed
     */
    suspend fun queueUploads(agents: ArrayList<TransferSource>, options: SyncOptions): Long? {
        // An empty group does no listing and reports nothing.
        if (agents.isEmpty()) {
            return null
        }

        val result = try {
            requestFileListing(agents)
        } catch (e: Exception) {
            // Only FAIL_TOO_MANY_INCLUDE_TYPES and FAIL_INVALID_DATA_TYPE lead to a second listing
            // with useExclusions false, which drops the dataTypes list. Every other error is
            // reported as DEVICE_LIST_FILES_FAILED.
            if (e !is ItemListingException || e.status !in listOf(
                    GDIFileAccess.ItemListResponse.Status.FAIL_TOO_MANY_INCLUDE_TYPES,
                    GDIFileAccess.ItemListResponse.Status.FAIL_INVALID_DATA_TYPE
                )
            ) {
                reportFailure(ErrorCode.DEVICE_LIST_FILES_FAILED, e.message ?: "listFiles failed")
                return null
            }
            // retry without the sub types
            try {
                requestFileListing(agents, false)
            } catch (e2: Exception) {
                reportFailure(ErrorCode.DEVICE_LIST_FILES_FAILED, e2.message ?: "listFiles failed")
                return null
            }
        } ?: return null

        // A null listing has already returned null without a report. The time is taken only after
        // the items are queued.
        return try {
            queueUploadItems(agents, options, result)
            SystemClock.elapsedRealtime()
        } catch (e: CoreTransferException) {
            reportFailure(e.failure, e.detail ?: e.cause?.message ?: e.failure.toString())
            null
        } catch (e: CancellationException) {
            reportFailure(ErrorCode.DEVICE_LIST_FILES_FAILED, e.message ?: "doPopulateQueue cancelled")
            null
        }
    }

    suspend fun queueUploadItems(agents: List<TransferSource>, options: SyncOptions?, newItems: ListFilesResult) {
        val agentItems = ArrayList<TransferItem>()

        log.info("queueUploadItems for ${describeFileList(agents)} - ${newItems.files.size} files, transactionId=${newItems.token}")

        try {
            // These device-to-phone ids go to every agent coroutine, so files already being
            // transferred are not kept in cachedPaths.
            val currentTransfer = store.getDeviceToPhoneFileIds()

            val cachedPaths = LinkedHashSet<FileInfo>()
            val exceptions = ArrayList<Exception>()

            for (agent in agents) {
                try {
                    // Each agent gets its own 150000 ms limit. A failure is collected instead of
                    // thrown, so the remaining agents still run.
                    withTimeout(CALL_TIMEOUT_MS) {
                        // The agent turns the files it accepts into items; the others stay in
                        // cachedPaths unless already queued.
                        UploadAgentCoroutine(agent, this@AgentQueueHelper, newItems, options, ArrayList(), agentItems, cachedPaths, currentTransfer).invoke(this)
                    }
                } catch (e: Exception) {
                    exceptions.add(e)
                }
            }

            if (exceptions.isEmpty()) {
                for (file in cachedPaths) {
                    log.warn("Skip $file, Not relevant to current upload agents")
                }
                // Removal happens only when every agent succeeded and options is null, as on the
                // refresh path. For example, with files A, B and C listed and items made for A and
                // C, B is removed from the store and reported through notifyRemoved
                // asynchronously.
                if (options == null) {
                    // files that no agent produced an item for are removed from the queue
                    val removedFiles = newItems.files.filter { file -> agentItems.none { it.metadata.id == file.id } }
                    for (file in removedFiles) {
                        store.remove(file.id)
                    }
                    scope.launch {
                        store.notifyRemoved(removedFiles)
                    }
                }
            } else if (exceptions.size > 1) {
                log.warn("Multiple agent failures: ${exceptions.joinToString("\n")}")
            }

            // This is the same priority raise as in populateQueue, except that each item's type
            // first passes through applyCachePolicy.
            val transferType = options?.customTransferType ?: TransferType.UTILITY_SILENT
            if (transferType.priority >= 30) {
                store.updatePriorities({ type, metadata -> applyCachePolicy(type, metadata, options) }) { resolved ->
                    if (resolved.priority < transferType.priority) transferType else resolved
                }
            }

            // Items are enqueued even when some agents failed; only after that is the first
            // failure thrown.
            store.enqueueAll(agentItems)

            exceptions.firstOrNull()?.let { throw it }
        } catch (e: Exception) {
            // Reportable CoreTransferExceptions pass through unchanged. Everything else, including
            // a rethrown agent failure, becomes AGENT_INTERNAL_ERROR.
            if (e is CoreTransferException && TransferUtil.isReportableError(e)) {
                throw e
            }
            throw CoreTransferException(ErrorCode.AGENT_INTERNAL_ERROR, "UploadAgent item filtering failed: ${e.message}", e)
        }
    }

    /** Utilized to log the file list only minor enough to debug which Agent types were populated,
     * or if this batch contains them all, just 'ALL' */
    fun describeFileList(agents: List<TransferSource>): String {
        // Only the counts are compared: 3 of 3 configured agents give "ALL", otherwise the names
        // are joined with ", " and a null name becomes empty.
        return if (agents.size == helper.getConfig().agents.size) {
            "ALL"
        } else {
            agents.joinToString {
                it.getName() ?: ""
            }
        }
    }

    private companion object {
        /**
         * A limit of 150000 ms per listing or item-building call, doubled when awaiting a
         * populate.
         */
        const val CALL_TIMEOUT_MS = 150000L
    }
}
