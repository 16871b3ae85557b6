/*
 * Uploads files from a connected device to a remote service and reports how each upload ended. The
 * host calls resolveItem first to create per-connection state and load the accepted data types.
 * Then processChunk runs for each file, and getState runs last to drain the status checks still
 * pending. A 202 reply means the server is still processing the file. That reply is handled by
 * polling its Location header in monitorProcessingUrl, either inline or as a job on scope that
 * awaitStatusChecks later joins. The connectionStates map, keyed by connection id, is guarded by
 * lock; statusCheckDataTypes is read and written under the uploadCallbacks monitor.
 */
package app.filetransfer.sync

import queue.QueuedFile
import app.filetransfer.ErrorCode
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.TransferListener
import app.filetransfer2.TransferResult
import app.filetransfer2.TransferSource
import app.io.RandomAccessStream
import app.rensalia.proto.DeviceInfo2
import app.transfer.DelegatingDataSink
import app.transfer.FileDataSink
import app.util.handleDefaultFailure
import filetransfer.FileFilterOptions
import remoteapi.ApiResponse
import android.os.SystemClock
import remoteapi.DeviceSyncClient
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UploadDestinationException
import app.filetransfer.AbstractTransferManager
import app.filetransfer.SyncHost
import app.filetransfer.TransferHelper
import app.errors.findErrorCode
import app.transfer.FileMetadata
import flags.FileFlags
import app.dispatch2.MultiRoleHandler
import helpers.agentConfig
import helpers.refreshShouldUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.network.ServiceAvailability
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import status.ResponseStatus
import app.polling.Clock
import devicesync3.TransferUtil
import devicesync3.TransferUtil.fitTypeToName
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

class GcUploadAgent : TransferSource, TransferListener {
    /**
     * Set through setCallback and read lazily by the lambdas passed to transferGateway, so
     * setCallback must run before any method that reaches config() or the gateway.
     */
    lateinit var helper: SyncHost

    /**
     * Value of SystemClock.elapsedRealtime() in milliseconds at the last successful forced
     * data-type fetch; 0 means no fetch has been made yet.
     */
    var lastOmtCheckTime: Long = 0

    val priority: TransferResult = TransferResult.STANDARD

    val perDataTypePriority: Map<String, TransferResult> = priorityMap

    /**
     * Null means no allow-list, so every data type passes that check in isReady.
     */
    val allowedDataTypes: Collection<String>? = null

    val blockedDataTypes: Collection<String>? = emptySet()

    val monitorAsyncProcessing = true

    val clock: Clock = app.polling.SystemClock

    /**
     * The SupervisorJob keeps one failed status-check or notify coroutine from cancelling the
     * others launched here.
     */
    val scope = createCoroutineScope("ConnectUploadAgent", Dispatchers.IO + SupervisorJob())

    val supportsAsyncProcessing: Set<String> = dataTypeNames.toSet()

    val transferGateway = MultiRoleHandler({ helper }, { config() })

    val lock = Any()

    /**
     * Per-connection flags, the last network failure and pending status-check jobs. Entries are
     * created in resolveItem and dropped in onTransferResumed, and every access holds lock.
     */
    val connectionStates = HashMap<String, ConnectionState>()

    // Files whose upload flags could not be removed yet
    val asyncFailureIds = CopyOnWriteArraySet<UUID>()

    val uploadCallbacks = CopyOnWriteArraySet<UploadCallback>()

    /**
     * Replaced by refreshStatusCheckDataTypes once the first connection is seen; always read under
     * the uploadCallbacks monitor.
     */
    var statusCheckDataTypes: Set<String> = blockedDataTypes as Set<String>

    val agentId: String
        get() = "GCUploadAgent"

    override fun getName(): String = agentId

    override fun getRetryPolicy(): TransferResult = priority

    override fun getOptions(): Map<String, TransferResult> = perDataTypePriority

    override fun setCallback(helper: TransferHelper) {
        this.helper = helper
    }

    fun config(): AbstractTransferManager = agentConfig(helper)

    override fun getConfig(): FileFilterOptions = FileFilterOptions(listOf(serviceUuid), emptyList(), allowedDataTypes)

    /**
     * Removes the connection's state and the gateway's upload config, so the next resolveItem
     * builds a fresh ConnectionState.
     */
    override fun onTransferResumed(device: DeviceInfo2) {
        synchronized(lock) {
            connectionStates.remove(device.connectionId)
            transferGateway.clearUploadConfig(device.unitId)
        }
    }

    override fun onTransferPaused(device: DeviceInfo2) {
    }

    override fun onTransferStarted(device: DeviceInfo2) {
    }

    override fun onTransferFinished(device: DeviceInfo2) {
    }

    /**
     * Blocks the calling thread on the IO dispatcher until the gateway returns the destination
     * URL.
     */
    override fun getKey(device: DeviceInfo2): String =
        runBlocking(Dispatchers.IO) { transferGateway.destinationUrl(device) }

    /**
     * A file is accepted only if the gateway has an endpoint for it, uploads are enabled, and the
     * type passes the allow-list. The flag check runs only when blockedDataTypes is non-null and
     * does not hold the type; every other case ends in the rejection below.
     */
    override fun isReady(device: DeviceInfo2, metadata: FileMetadata): Boolean {
        if (transferGateway.getUploadEndpoint(device, metadata) == null) {
            return false
        }

        val fileId = metadata.id
        if (!config().shouldUpload()) {
            logger.warn("Skip upload of $fileId, APP disabled uploads")
            return false
        }

        val dataType = metadata.dataType
        val allowed = allowedDataTypes
        if (allowed != null && !allowed.contains(dataType)) {
            val str = dataType.fitTypeToName()
            logger.warn("Skip upload of $fileId, APP specified types do not include $str")
            return false
        }

        val blocked = blockedDataTypes
        if (blocked != null && !blocked.contains(dataType)) {
            // Files already carrying the upload flag are not sent again
            val flags = metadata.flags
            return flags == null || !flags.contains(serviceUuid)
        }
        val str = dataType.fitTypeToName()
        logger.warn("Skip upload of $fileId, APP blocked types include $str")
        return false
    }

    /**
     * Any deferred type yields the whole deferred set, so those types are grouped together. Other
     * files use the set carried in their metadata.
     */
    override fun getActiveIds(device: DeviceInfo2, metadata: FileMetadata): Set<String> {
        if (deferredDataTypes.contains(metadata.dataType)) {
            return deferredDataTypes
        }
        return metadata.lazyDescriptor.value
    }

    override fun createRecord(device: DeviceInfo2, metadata: FileMetadata): DelegatingDataSink =
        FileDataSink(device, metadata)

    /**
     * Returns a replacement result only to raise a failure to FILE_TYPE_BLOCKING_FAILURE when the
     * file has active ids. For example, a NON_BLOCKING_FAILURE with an exception for a FIT_TYPE_32
     * file becomes blocking. Every other case goes to the default handler and returns null.
     */
    override fun mergeState(device: DeviceInfo2, metadata: FileMetadata, exception: AgentResult): AgentResult? {
        val error = exception.exception
        if (error == null) {
            handleDefaultFailure(device, metadata, exception)
            return null
        }
        val status = exception.status
        if (status.isFailure) {
            if (status != ResultStatus.FILE_TYPE_BLOCKING_FAILURE && getActiveIds(device, metadata).isNotEmpty()) {
                return AgentResult(ResultStatus.FILE_TYPE_BLOCKING_FAILURE, error)
            }
        }
        handleDefaultFailure(device, metadata, exception)
        return null
    }

    /**
     * Returns the excluded flags for ordinary failures. It returns an empty list when consent was
     * not granted or the error maps to code 412, so no flags are applied then.
     */
    override fun toList(result: AgentResult): List<UUID> {
        if (result.errorCode != ErrorCode.CONSENT_NOT_GRANTED) {
            val error = result.exception ?: return getConfig().excludedFlags
            val code = findErrorCode(error)
            if (code == null || code != 412) {
                return getConfig().excludedFlags
            }
        }
        return emptyList()
    }

    /**
     * The first call for a connection registers its state and rebuilds the status-check types.
     * Later calls skip that step.
     */
    override suspend fun resolveItem(device: DeviceInfo2) {
        synchronized(lock) {
            if (connectionStates[device.connectionId] == null) {
                connectionStates[device.connectionId] = ConnectionState()
                refreshStatusCheckDataTypes()
            }
        }

        // OMT data types are reloaded at most every 6 hours
        val lastCheck = lastOmtCheckTime
        // 21,600,000 ms is six hours. With a last check at 1,000,000 ms, a refresh is forced from
        // 22,600,000 ms on.
        val refresh = lastCheck == 0L || lastCheck + 21_600_000L <= SystemClock.elapsedRealtime()

        try {
            val dataTypes = transferGateway.fetchDataTypes(device, refresh)
            if (refresh) {
                // Updated only after the fetch returns, so a failed fetch forces another refresh
                // on the next call.
                lastOmtCheckTime = SystemClock.elapsedRealtime()
                logger.debug(
                    "OMT Defined DataTypes for device " + device.unitId + ": [" +
                        dataTypes.joinToString { it.toString().fitTypeToName() } + "]"
                )
            }
            refreshShouldUpload(config(), clock = clock)
        } catch (e: Exception) {
            logger.warn("Failed to load OMT DataTypes", e)
            if (e is NoNetworkException) {
                throw CoreTransferException(ErrorCode.NETWORK_UNAVAILABLE, e)
            }
            if (e is CoreTransferException) {
                throw e
            }
            throw CoreTransferException(ErrorCode.DESTINATION_LOAD_FAILED, e)
        }

        // Retries flag removal for files whose earlier removal threw. Each success drops the id
        // from asyncFailureIds.
        if (asyncFailureIds.isEmpty()) {
            return
        }
        logger.debug("Remove flags from failed async uploads: " + asyncFailureIds.size)
        for (fileId in asyncFailureIds) {
            removeUploadFlags(device.connectionId, fileId)
        }
    }

    override suspend fun loadItems(device: DeviceInfo2, transferType: TransferType) {
        refreshShouldUpload(config(), clock = clock)
    }

    /**
     * Status checks are drained before the queued-downloads flag is read, because their results
     * can set that flag through handleUploadResult.
     */
    override suspend fun getState(device: DeviceInfo2) {
        awaitStatusChecks(device)

        var requestSync = false
        synchronized(lock) {
            val state = connectionStates[device.connectionId]
            if (state != null && state.hasQueuedDownloads) {
                // The flag is cleared under the lock and the sync is requested outside it, so a
                // single set of the flag yields one sync request.
                connectionStates[device.connectionId]?.hasQueuedDownloads = false
                requestSync = true
            }
        }

        if (requestSync) {
            logger.info("Uploads for " + device.unitId + " may have queued downloads. Request sync for new download items")
            helper.createSession(device.connectionId)?.requestSyncWithoutOptions()
        }
    }

    override suspend fun processChunk(device: DeviceInfo2, item: QueuedFile, content: RandomAccessStream): AgentResult {
        val endpoint = transferGateway.getUploadEndpoint(device, item.metadata)
            ?: throw IllegalStateException("No endpoint for " + item.metadata.id)

        // With uploads disabled, the status comes from describing a 412 for this file and the
        // error is CONSENT_NOT_GRANTED, so toList returns no flags.
        if (!config().shouldUpload()) {
            val status = ResponseStatus.describe(item.metadata, 412, endpoint).first
            return AgentResult(
                status,
                CoreTransferException(ErrorCode.CONSENT_NOT_GRANTED, "App specifically disabled uploads", null)
            )
        }

        // lastFailure is set by an earlier network or service-unavailable result on this
        // connection and cleared only in awaitStatusChecks. Until then every file fails at once
        // unless both network and service are reported available.
        synchronized(lock) {
            val lastFailure = connectionStates[device.connectionId]?.lastFailure
            // After a network or GC outage, fail fast until both are available again
            if (lastFailure != null && !(transferGateway.isNetworkConnected() && ServiceAvailability.available.get())) {
                logger.warn(
                    "Previous network/GC unavailable failure, skip uploadFile(" + device.unitId + ", " +
                        item.metadata.id + ") to " + endpoint
                )
                return AgentResult(
                    ResultStatus.NON_BLOCKING_FAILURE,
                    CoreTransferException(lastFailure.failure, "Previous network/GC unavailable failure", lastFailure)
                )
            }
        }

        logger.info("uploadFile(" + device.unitId + ", " + item.metadata.id + ") to " + endpoint)
        // The first flag is true when the transfer was not started by the user.
        val headers = ServiceAvailability.buildHeaders(!config().isUserInitiated(), item.isLastFile)
        val client = config().syncRetrofitDelegate
        val dataType = item.metadata.dataType
        val isErrorShutdownReport = dataType.equals("ErrorShutdownReports", ignoreCase = true)
        val requestHeaders = ArrayList(headers)
        for ((key, value) in TransferUtil.buildDeviceInfoMap(device)) {
            requestHeaders.add(Pair(key, value))
        }
        val response = client.uploadFile(
            device.unitId,
            item.metadata.id.toString(),
            content,
            endpoint,
            requestHeaders,
            isErrorShutdownReport,
            "5.1.0"
        )

        // The three network checks run in order. A NoNetworkException wins over the connectivity
        // check, and the connectivity check wins over the service check; a failed response with
        // both up falls through to normal response handling.
        val failure: AgentResult? = if (response.getException() is NoNetworkException) {
            logger.warn("No internet, unable to uploadFile(" + device.unitId + ", " + item.metadata.id + ") to " + endpoint)
            AgentResult(
                ResultStatus.NON_BLOCKING_FAILURE,
                CoreTransferException(ErrorCode.NETWORK_UNAVAILABLE, response.getException())
            )
        } else if (!response.isSuccessful && !transferGateway.isNetworkConnected()) {
            logger.warn(
                "No network availability, unable to uploadFile(" + device.unitId + ", " + item.metadata.id +
                    ") to " + endpoint
            )
            AgentResult(
                ResultStatus.NON_BLOCKING_FAILURE,
                CoreTransferException(ErrorCode.NETWORK_UNAVAILABLE, response.getException())
            )
        } else if (!response.isSuccessful && !ServiceAvailability.available.get()) {
            logger.warn("GC unavailable, unable to uploadFile(" + device.unitId + ", " + item.metadata.id + ") to " + endpoint)
            AgentResult(
                ResultStatus.NON_BLOCKING_FAILURE,
                CoreTransferException(ErrorCode.RESOURCE_UNAVAILABLE, response.getException())
            )
        } else {
            null
        }

        if (failure != null) {
            synchronized(lock) {
                // Stores the failure so later files on this connection take the fail-fast path
                // above.
                connectionStates[device.connectionId]?.lastFailure = failure.exception
            }
            return failure
        }

        var statusResult: AgentResult? = null
        if (response.statusCode == 202) {
            // Since monitorAsyncProcessing is true, the last file of a transfer is always polled
            // inline until processing ends or times out.
            if (item.isLastFile && monitorAsyncProcessing) {
                return monitorProcessingUrl(device, response, endpoint, item.metadata)
            }

            var checkStatus = true
            // A non-last file with active ids whose type is not in statusCheckDataTypes gets no
            // status check, and its 202 is handled by processResponse directly.
            if (getActiveIds(device, item.metadata).isNotEmpty() && !item.isLastFile) {
                val statusTypes = synchronized(uploadCallbacks) { statusCheckDataTypes }
                if (!statusTypes.contains(item.metadata.dataType)) {
                    if (!item.isLastFile) {
                        logger.debug("Skip status check non-last file " + item.metadata.id + " to " + endpoint)
                    }
                    checkStatus = false
                }
            }

            if (checkStatus) {
                val statusJob: Job
                synchronized(lock) {
                    // The job runs on scope, not on this coroutine, and is recorded in
                    // pendingStatusChecks. getState therefore waits for it even if this call
                    // returns first.
                    statusJob = scope.launch {
                        statusResult = monitorProcessingUrl(device, response, endpoint, item.metadata)
                    }
                    connectionStates[device.connectionId]?.pendingStatusChecks?.add(Pair(item.metadata.dataType, statusJob))
                }
                // Give the status check a short head start before answering
                try {
                    // The timeout cancels only this join, not statusJob. If polling ends within
                    // 2000 ms, its result is returned; otherwise the 202 reply is described by
                    // processResponse and the check goes on in the background.
                    withTimeout(2000L) { statusJob.join() }
                } catch (e: Exception) {
                }
            }
        }

        return statusResult ?: processResponse(device, item.metadata, response, endpoint, true)
    }

    /**
     * Clears the connection's fail-fast failure and empties pendingStatusChecks under the lock. It
     * then joins the collected jobs outside the lock and ignores their exceptions.
     */
    suspend fun awaitStatusChecks(device: DeviceInfo2) {
        val jobs = ArrayList<Job>()
        synchronized(lock) {
            connectionStates[device.connectionId]?.lastFailure = null

            // Only the latest check of the grouped types is awaited, and last
            var deferredJob: Job? = null
            val checks = connectionStates[device.connectionId]?.pendingStatusChecks
            if (checks != null) {
                for ((dataType, job) in checks) {
                    if (deferredDataTypes.contains(dataType)) {
                        deferredJob = job
                        continue
                    }
                    jobs.add(job)
                }
            }
            deferredJob?.let { jobs.add(it) }
            connectionStates[device.connectionId]?.pendingStatusChecks?.clear()
        }

        for (job in jobs) {
            try {
                job.join()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Launches callback notification and marks the connection for a download sync. It is called
     * once per final result, from processResponse when notify is set or from monitorProcessingUrl.
     */
    fun handleUploadResult(
        device: DeviceInfo2,
        metadata: FileMetadata,
        result: AgentResult,
        response: ApiResponse
    ) {
        // A success is reported unless the reply was a 202 still being processed. Any other
        // status, including TREAT_AS_SUCCESS, is reported only for types in statusCheckDataTypes.
        val notify = if (result.status == ResultStatus.SUCCESS) {
            response.statusCode != 202
        } else {
            val statusTypes = synchronized(uploadCallbacks) { statusCheckDataTypes }
            statusTypes.contains(metadata.dataType)
        }
        if (notify) {
            scope.launch {
                notifyUpload(device, metadata.id, metadata.dataType, response.body?.toString(), response.statusCode)
            }
        }

        // Successful uploads of these types may leave downloads queued on the device
        val status = result.status
        // Only the five types in defaultTypeSet set hasQueuedDownloads, which getState turns into
        // a sync request.
        if (status == ResultStatus.SUCCESS || status == ResultStatus.TREAT_AS_SUCCESS) {
            if (defaultTypeSet.contains(metadata.dataType)) {
                synchronized(lock) {
                    connectionStates[device.connectionId]?.hasQueuedDownloads = true
                }
            }
        }
    }

    fun notifyUpload(
        device: DeviceInfo2,
        fileId: UUID,
        dataType: String,
        detail: String?,
        code: Int
    ) {
        // Each callback runs in its own try, so one throwing callback does not stop the rest.
        for (callback in uploadCallbacks) {
            try {
                callback.onUpload(device, fileId, dataType, detail, code)
            } catch (e: Exception) {
                logger.error("Callback onUpload($fileId, $dataType, $code) failed", e)
            }
        }
    }

    /**
     * Maps an HTTP reply to an AgentResult, starting from the status and message given by
     * ResponseStatus.describe. Codes 200, 201 and 412 get their own handling below.
     */
    suspend fun processResponse(
        device: DeviceInfo2,
        metadata: FileMetadata,
        response: ApiResponse,
        endpoint: String,
        notify: Boolean
    ): AgentResult {
        val described = ResponseStatus.describe(metadata, response.statusCode, endpoint)
        var status = described.first
        val message = described.second
        // True for a failed 400 or 415 reply. It is passed as the retryable argument in the
        // generic branch.
        val isInvalidFile = status.isFailure && (response.statusCode == 400 || response.statusCode == 415)

        val result: AgentResult
        if (response.statusCode == 200) {
            logger.debug(message)
            result = AgentResult(ResultStatus.SUCCESS, null)
        } else if (response.statusCode == 201) {
            val body = response.body?.toString()
            logger.trace("201 response body=$body")
            // A 201 whose body names a processing issue is treated as NO_RETRY_FAILURE with
            // DESTINATION_TIMEOUT; a 201 without one counts as success.
            val pendingId = if (body != null) ServiceAvailability.getProcessingIssue(body) else null
            if (pendingId != null) {
                val text = "File " + metadata.id + " was uploaded and awaiting processing. Code=408 (" + pendingId + ")"
                logger.warn(text)
                result = AgentResult(
                    ResultStatus.NO_RETRY_FAILURE,
                    UploadDestinationException(
                        response.getException(),
                        text,
                        url = endpoint,
                        failure = ErrorCode.DESTINATION_TIMEOUT
                    )
                )
            } else {
                logger.debug(message)
                result = AgentResult(ResultStatus.SUCCESS, null)
            }
        } else if (response.statusCode == 412) {
            logger.debug(message)
            // Forces a refresh of the upload setting. The described status is kept only if the
            // setting changed and uploads are now disabled; otherwise it becomes
            // NON_BLOCKING_FAILURE.
            val changed = refreshShouldUpload(config(), true, clock)
            if (!changed || config().shouldUpload()) {
                logger.warn("Unexpected " + response.statusCode + " when shouldUpload did not change")
                status = ResultStatus.NON_BLOCKING_FAILURE
            }
            result = AgentResult(
                status,
                UploadDestinationException(
                    response.getException(),
                    message,
                    response.statusCode,
                    endpoint,
                    ErrorCode.CONSENT_NOT_GRANTED
                )
            )
        } else {
            // Codes in ACCEPTED_STATUS_CODES are logged at debug level; all others are logged as
            // warnings.
            if (response.statusCode in DeviceSyncClient.ACCEPTED_STATUS_CODES) {
                logger.debug(message)
            } else {
                logger.warn(message)
            }
            result = AgentResult(
                status,
                UploadDestinationException(
                    response.getException(),
                    message,
                    response.statusCode,
                    endpoint,
                    retryable = isInvalidFile
                )
            )
        }

        if (notify) {
            handleUploadResult(device, metadata, result, response)
        }
        return result
    }

    /**
     * Polls the server until the file is no longer in the 202 state, then turns the final reply
     * into a result and reports it once through handleUploadResult.
     */
    suspend fun monitorProcessingUrl(
        device: DeviceInfo2,
        response: ApiResponse,
        endpoint: String,
        metadata: FileMetadata
    ): AgentResult {
        logger.debug(
            "monitorProcessingUrl: Response code " + response.statusCode + " for " + metadata.id.toString() +
                " to " + endpoint
        )
        val startTime = SystemClock.elapsedRealtime()
        if (response.statusCode != 202) {
            throw IllegalStateException("Should not monitor status of non-202 response")
        }
        val fileId = metadata.id

        var current = response
        while (current.statusCode == 202) {
            // A 202 without a Location header ends polling, and that 202 goes to processResponse
            // as is.
            val location = current.getHeader("Location") ?: break

            // The 45-second budget is counted from entry and checked before each fetch. When it
            // runs out, the result is NO_RETRY_FAILURE with DESTINATION_TIMEOUT.
            if (SystemClock.elapsedRealtime() >= 45000 + startTime) {
                val text = "Timeout waiting for $fileId server processing"
                logger.warn(text)
                val timeoutResult = AgentResult(
                    ResultStatus.NO_RETRY_FAILURE,
                    UploadDestinationException(
                        current.getException(),
                        text,
                        url = endpoint,
                        failure = ErrorCode.DESTINATION_TIMEOUT
                    )
                )
                handleUploadResult(device, metadata, timeoutResult, current)
                return timeoutResult
            }

            var delayMs = ServiceAvailability.getRetryDelay(current)
            // A server delay over 45,000 ms would outlast the budget, so it is replaced. For
            // example, 60,000 ms becomes a 1,000 ms wait.
            if (delayMs > 45000L) {
                logger.warn(device.unitId.toString() + " Server provided delay exceeding the max allowed.")
                delayMs = 1000L
            }
            logger.debug(
                ResponseStatus.describe(metadata, current.statusCode, endpoint).second + " Will check status for " +
                    fileId + " at " + location + " in " + delayMs + " milliseconds."
            )
            if (delayMs > 0L) {
                delay(delayMs)
            }
            current = config().syncRetrofitDelegate.fetchFile(device.unitId, location, "5.1.0")
        }

        // notify is false here so the result is reported only once, after the network and service
        // checks below may have replaced it.
        var result = processResponse(device, metadata, current, endpoint, false)
        // A failure seen while the network or service is down is rewritten as NO_RETRY_FAILURE
        // with NETWORK_UNAVAILABLE or RESOURCE_UNAVAILABLE. It keeps the original exception when
        // there is one.
        if (result.status.isFailure) {
            val error = result.exception
            if (!transferGateway.isNetworkConnected()) {
                logger.warn(
                    "No network availability, failed monitorProcessingUrl(" + device.unitId + ", " + metadata.id +
                        ") to " + endpoint
                )
                result = AgentResult(
                    ResultStatus.NO_RETRY_FAILURE,
                    CoreTransferException(ErrorCode.NETWORK_UNAVAILABLE, error ?: current.getException())
                )
            } else if (!ServiceAvailability.available.get()) {
                logger.warn(
                    "GC unavailable, failed monitorProcessingUrl(" + device.unitId + ", " + metadata.id + ") to " +
                        endpoint
                )
                result = AgentResult(
                    ResultStatus.NO_RETRY_FAILURE,
                    CoreTransferException(ErrorCode.RESOURCE_UNAVAILABLE, error ?: current.getException())
                )
            }
        }
        handleUploadResult(device, metadata, result, current)
        return result
    }

    /**
     * The new set is the callbacks' data types plus supportsAsyncProcessing, so FIT_TYPE_4 and
     * ACTIVITY_GCPD are always status-checked.
     */
    fun refreshStatusCheckDataTypes() {
        synchronized(uploadCallbacks) {
            val dataTypes = uploadCallbacks.map { it.dataType }.toMutableSet()
            dataTypes.addAll(supportsAsyncProcessing)
            synchronized(uploadCallbacks) {
                statusCheckDataTypes = dataTypes
            }
        }
    }

    /**
     * Removes the upload flags through a session for the connection. On an exception, the id stays
     * in asyncFailureIds and resolveItem tries again on a later connection.
     */
    suspend fun removeUploadFlags(connectionId: String, fileId: UUID) {
        try {
            helper.createSession(connectionId)?.onDataReceived(fileId, getConfig().excludedFlags)
            asyncFailureIds.remove(fileId)
        } catch (e: Exception) {
            logger.error("Failed to remove flags $fileId", e)
            asyncFailureIds.add(fileId)
        }
    }

    companion object {
        val dataTypeNames: List<String> = listOf("FIT_TYPE_4", "ACTIVITY_GCPD")

        /**
         * The types in dataTypeNames and FIT_TYPE_41 map to PREFERRED, the report and log types
         * map to SILENT, and unlisted types get no entry.
         */
        val priorityMap: Map<String, TransferResult> = mapOf(
            *dataTypeNames.map { Pair(it, TransferResult.PREFERRED) }.toTypedArray(),
            Pair("FIT_TYPE_41", TransferResult.PREFERRED),
            Pair("ErrorShutdownReports", TransferResult.SILENT),
            Pair("IQErrorReports", TransferResult.SILENT),
            Pair("FIT_TYPE_52", TransferResult.SILENT),
            Pair("ULFLogs", TransferResult.SILENT),
            Pair("KPI", TransferResult.SILENT),
            Pair("BLELogs", TransferResult.SILENT)
        )

        val deferredDataTypes: Set<String> = setOf("FIT_TYPE_32", "FIT_TYPE_49")

        /**
         * Holds the two deferred types, the two dataTypeNames entries and FIT_TYPE_35, five types
         * in all.
         */
        val defaultTypeSet: Set<String> = setOf(
            *deferredDataTypes.toTypedArray(),
            *dataTypeNames.toTypedArray(),
            "FIT_TYPE_35"
        )

        /**
         * The flag isReady checks to skip files already sent, and the only service id given to
         * FileFilterOptions in getConfig.
         */
        val serviceUuid: UUID = FileFlags.UPLOADED_TO_GC

        val logger: Logger = LoggerFactory.getLogger("GCFT#UploadAgent")
    }
}
