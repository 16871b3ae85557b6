/*
 * Holds stateless helpers for the transfer pipeline. Agents (TransferTask, with TransferSource and
 * RetryableTransfer kinds) are checked for applicability, asked to acknowledge or adjust results,
 * and ranked to choose a TransferType per file. resolveLatency passes resolvePriority's result
 * through selectPriority and never returns a type later than the item's own. bestResult merges
 * competing results. Other members classify errors and batch states, build device headers, wait on
 * a polling timeout and resume continuations.
 */
package devicesync3

import java.util.UUID
import adhoc.TransferItem
import app.adhoc.LatencyClass
import app.drasatro.DrasaTroAgent
import app.filetransfer.ConfigHolder
import app.filetransfer.ErrorCode
import app.filetransfer.MarkerAnnotation
import app.filetransfer.SyncHost
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.RetryableTransfer
import app.filetransfer2.TransferSource
import app.filetransfer2.TransferTask
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.OperationResult
import app.filetransfer3.TransferState
import app.rensalia.proto.DeviceInfo2
import app.http2.DeviceHeaders
import app.polling.PollingLoop
import app.polling.PollingState
import app.polling.TimeoutGuard
import app.transfer.FileMetadata
import app.transfer.LazyDataSource
import app.transfer.TransferDirection
import com.bumptech.glide.CommonHelpers
import com.garmin.device.filetransfer.core.util.CoreTransferException
import filetransfer.FileInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.slf4j.Logger

internal object TransferUtil {

    /**
     * Lets the agent acknowledge the transfer result. An acknowledgement failure turns a clean
     * success into TREAT_AS_SUCCESS carrying the failure.
     */
    internal suspend fun RetryableTransfer.acknowledgeResult(
        device: DeviceInfo2, item: TransferItem, result: AgentResult, logger: Logger,
    ): AgentResult {
        // handleFailure runs only when shouldRetry holds; on the normal path the incoming result
        // is returned unchanged.
        try {
            if (shouldRetry(device, item.metadata)) {
                handleFailure(device, item.metadata, result.exception)
            }
            return result
        } catch (e: Exception) {
            logger.warn("Unexpected agent ack failure ${item.metadata.id}", e)
            // A result that already failed or has an exception is returned as is, so an ack error
            // never hides the original one.
            if (result.status == ResultStatus.SUCCESS && result.exception == null) {
                val ackError = e as? CoreTransferException
                    ?: CoreTransferException(ErrorCode.AGENT_INTERNAL_ERROR, e)
                return AgentResult(ResultStatus.TREAT_AS_SUCCESS, ackError)
            }
            return result
        }
    }

    /**
     * Lets the agent modify a failed result. Returns null when the agent does not apply to the file.
     */
    fun TransferTask.modifyTransferResult(
        device: DeviceInfo2, item: TransferItem, result: AgentResult, logger: Logger,
    ): AgentResult? {
        // A result without an exception is returned before any applicability check.
        val transferError = result.exception ?: return result
        val failure = transferError.failure
        // Ad-hoc-only failures may be changed only by an DrasaTroAgent; other agents pass the
        // result through.
        if (failure.isAdHocOnly() && this !is DrasaTroAgent) return result
        // Only this path yields null; a mergeState that throws or answers null falls back to the
        // original result below.
        if (!isAgentApplicable(device, item.metadata)) return null
        // Only a warning; the merge still goes ahead.
        if (item.metadata.isAdHoc() && this !is DrasaTroAgent) {
            logger.warn("Non-Ad Hoc agent ${this.getName()} may modify Ad Hoc result ${item.metadata.id}")
        }
        val modified = try {
            val agentResult = mergeState(device, item.metadata, result)
            if (agentResult != null) {
                val modifiedError = agentResult.exception
                // only reportable errors may replace the original error code
                if (modifiedError != null && !isReportableError(modifiedError) && failure != modifiedError.failure) {
                    logger.warn("Ignoring invalid modifyTransferError for ${item.metadata.id} exception $modifiedError")
                    AgentResult(agentResult.status, transferError)
                } else {
                    agentResult
                }
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
        return modified ?: result
    }

    /**
     * TransferSource is tested first, so an agent of both kinds is judged only by isReady. Other
     * kinds always apply, and a Throwable from the check also counts as applicable.
     */
    fun TransferTask.isAgentApplicable(
        device: DeviceInfo2, metadata: FileMetadata
    ) = try {
        when (this) {
            is TransferSource -> this.isReady(device, metadata)
            is RetryableTransfer -> this.shouldRetry(device, metadata)
            else -> true
        }
    } catch (_: Throwable) {
        true
    }

    /**
     * Resolves the transfer type of a file from the agents that apply to it.
     *
     * @param metadata the file being transferred
     * @param deviceInfo the device the file is transferred with
     * @return the lowest-ordinal type set for the file's data type, else the lowest-ordinal
     * priority of the applicable agents, else UTILITY_SILENT
     * @throws IllegalArgumentException if the transferDirection is PHONE_TO_DEVICE and an agent
     * is not a DownloadSourceAgent, or DEVICE_TO_PHONE and an agent is not an UploadDestinationAgent
     */
    internal fun Collection<TransferTask>.resolvePriority(
        metadata: FileMetadata, deviceInfo: DeviceInfo2
    ): TransferType {
        // Checked over all agents before filtering, so one agent of the wrong kind throws even if
        // it would not apply; an empty collection passes.
        if (metadata.direction == TransferDirection.PHONE_TO_DEVICE) {
            require(all { it is RetryableTransfer }) {
                "Download file priority requested from non-DownloadSourceAgent"
            }
        }

        if (metadata.direction == TransferDirection.DEVICE_TO_PHONE) {
            require(all { it is TransferSource }) {
                "Upload file priority requested from non-UploadDestinationAgent"
            }
        }

        val relevantAgents = this.filter { agent ->
            agent.isAgentApplicable(deviceInfo, metadata)
        }

        // a priority set for the data type takes precedence
        relevantAgents.mapNotNull { it.getOptions()[metadata.dataType]?.priority() }
            .minByOrNull { it.ordinal }?.also {
                // Non-local return: options giving types of ordinals 3 and 1 return the ordinal-1
                // type without calling getAgentPriority.
                return it
            }

        // Returned only when no agent applies and the mapped list is empty.
        val minConstraint = TransferType.UTILITY_SILENT
        return relevantAgents.map { getAgentPriority(it, deviceInfo, metadata) }
            .minByOrNull { it.ordinal }
            ?: minConstraint

    }

    /**
     * Starts from the option for the file's data type, else the retry policy's priority, then
     * folds in the same lookup for each id from getActiveIds, keeping the minimum; e.g. a start at
     * ordinal 4 and an active id mapping to ordinal 2 give ordinal 2.
     */
    fun getAgentPriority(
        agent: TransferTask, device: DeviceInfo2, metadata: FileMetadata
    ): TransferType {
        val thisPriority = agent.getOptions()[metadata.dataType]?.priority() ?: agent.getRetryPolicy().priority()
        return (agent.getActiveIds(device, metadata)).fold(thisPriority) { acc, next ->
            val nextPriority = agent.getOptions()[next]?.priority() ?: agent.getRetryPolicy().priority()
            minOf(acc, nextPriority)
        }
    }

    /**
     * p is evaluated on every call; when false the message goes to debug in debug mode, else to
     * info.
     */
    internal fun Logger.logErrorOrDebug(msg: String, p: () -> Boolean, isDebugMode: Boolean) {
        if (p()) error(msg)
        else if (isDebugMode) debug(msg)
        else info(msg)
    }

    internal fun Logger.logWarnOrDebug(msg: String, p: () -> Boolean, isDebugMode: Boolean) {
        if (p()) warn(msg)
        else if (isDebugMode) debug(msg)
        else info(msg)
    }

    internal fun resolveResults(agent: TransferSource, result: AgentResult): List<UUID> = try {
        agent.toList(result)
    } catch (e: Throwable) {
        // Any Throwable from toList falls back to the configured excluded flags.
        agent.getConfig().excludedFlags
    }

    val DeviceInfo2.hasSpecialConfigFlag: Boolean
        get() = configurationFlags.contains(90)

    /** The same check as [hasSpecialConfigFlag], in the call form that Java and some callers use. */
    @JvmStatic
    fun hasSpecialConfigFlag(deviceInfo: DeviceInfo2): Boolean = deviceInfo.hasSpecialConfigFlag

    /**
     * Nulls are dropped and the rest stably sorted by status. A single result is returned whatever
     * it holds. With two or more, the first complete status wins, then the first with an
     * errorDetail, then the first non-SUCCESS; e.g. a plain SUCCESS and a failure with detail,
     * neither complete, give the failure.
     */
    fun Collection<AgentResult?>.bestResult(defaultResult: AgentResult): AgentResult =
        filterNotNull().sortedWith(compareBy { it.status }).let { sorted ->
            when (sorted.size) {
                1 -> sorted.single()
                0 -> defaultResult
                else -> sorted.firstOrNull { it.status.isComplete }
                    ?: sorted.firstOrNull { it.errorDetail != null }
                    ?: sorted.firstOrNull { it.status != ResultStatus.SUCCESS }
                    ?: sorted.firstOrNull() ?: defaultResult
            }
        }

    /**
     * The part string is 006-B, the product number, then -00; e.g. product number 1234 gives
     * 006-B1234-00.
     */
    fun buildDeviceInfoMap(deviceInfo: DeviceInfo2) = DeviceHeaders.buildHeaders(
        deviceInfo.softwareVersion.toString(),
        "006-B${deviceInfo.productNumber}-00",
        deviceInfo.unitId,
    )

    /**
     * A request equal to or later than the agent's type keeps the agent's type, so a request can
     * only move the type earlier. An earlier request wins when the agent type's priority() exceeds
     * 19, or in developer-override mode when it is at or before IMMEDIATE_MESSAGE.
     */
    fun selectPriority(
        agentPriority: TransferType,
        requestedPriority: TransferType?,
        overridePriorityDeveloperMode: Boolean,
    ): TransferType {
        return when {
            requestedPriority == null -> agentPriority
            requestedPriority >= agentPriority -> agentPriority
            agentPriority.priority() > 19 -> requestedPriority
            overridePriorityDeveloperMode && requestedPriority <= TransferType.IMMEDIATE_MESSAGE -> requestedPriority
            else -> agentPriority
        }
    }

    fun ConfigHolder.resolveLatency(
        item: TransferItem,
        device: DeviceInfo2,
        requestedPriority: TransferType?,
    ): TransferType {
        // Ad hoc files skip the agents: a valid LatencyClass name in the property is merged with
        // the request, while a missing or unparsable one keeps the item's type.
        val agentPriority = if (item.metadata.isAdHoc()) {
            val adHocPriority = item.metadata.properties["AD_HOC_LATENCY_PROPERTY_KEY"]?.let {
                try {
                    LatencyClass.valueOf(it.toString())
                } catch (_: Exception) {
                    null
                }
            }
            if (adHocPriority != null) CommonHelpers.mergePriority(adHocPriority, requestedPriority)
            else item.transferType
        } else {
            // Override is always off here, so an earlier request wins only when the agent type's
            // priority() exceeds 19.
            selectPriority(
                getConfig().agentsFor(item.metadata.direction)
                    .resolvePriority(item.metadata, device),
                requestedPriority,
                false,
            )
        }

        // Don't relax constraint otherwise determined.
        return if (agentPriority < item.transferType) agentPriority else item.transferType
    }

    fun FileInfo.toTransferMetadata() = FileMetadata(
        id = this.id,
        dataType = this.dataType,
        direction = TransferDirection.DEVICE_TO_PHONE,
        size = this.size,
        flags = this.flags
    )

    /**
     * Device name and connection id, separated by a slash.
     */
    val DeviceInfo2.deviceKey get() = "$deviceName/$connectionId"

    /** [deviceKey] of [device], for callers outside an extension scope. */
    fun deviceKey(device: DeviceInfo2): String = device.deviceKey

    /**
     * Replaces a known FIT file type with its readable name followed by the type number.
     */
    fun String.fitTypeToName() = when (this) {
        "FIT_TYPE_2" -> "SETTINGS"
        "FIT_TYPE_4" -> "ACTIVITY"
        "FIT_TYPE_5" -> "WORKOUTS"
        "FIT_TYPE_6" -> "COURSES"
        "FIT_TYPE_7" -> "SCHEDULES"
        "FIT_TYPE_11" -> "GOALS"
        "FIT_TYPE_20" -> "ACTIVITY_SUMMARY"
        "FIT_TYPE_32" -> "MONITORING_B"
        "FIT_TYPE_34" -> "SEGMENTS"
        "FIT_TYPE_39" -> "TRUE_UP"
        "FIT_TYPE_41" -> "SETTINGS_CHANGE"
        "FIT_TYPE_44" -> "BIOMETRIC"
        "FIT_TYPE_49" -> "SLEEP_DATA"
        "FIT_TYPE_57" -> "SPORT_BACKUPS"
        else -> null
    }?.let { "$it(${replace("FIT_TYPE_", "")})" } ?: this

    /**
     * Whether the error is reportable, i.e. its error code is not annotated with [MarkerAnnotation].
     */
    internal fun isReportableError(transferError: CoreTransferException): Boolean =
        kotlin.runCatching {
            // Reads the enum constant's own field by name via reflection; any failure, such as a
            // missing field, makes runCatching return true, so the error counts as reportable.
            with(transferError.failure) {
                !this.declaringJavaClass.getField(name).isAnnotationPresent(MarkerAnnotation::class.java)
            }
        }.getOrDefault(true)

    /**
     * Needs both SKIPPED and ARCHIVED_BY_DEVICE; a null failure gives false.
     */
    fun isArchivedByDevice(op: FileTransfer): Boolean =
        op.status == TransferState.SKIPPED && op.failure?.failure == ErrorCode.ARCHIVED_BY_DEVICE

    /**
     * STARTED always starts and events other than STARTED or REJECTED never do.
     */
    internal fun isStartable(batch: BatchTransfer, host: SyncHost?) = when (batch.event) {
        OperationResult.STARTED -> true
        // With a host, REJECTED starts only if createSession returns a session with a non-null
        // logger; without a host, only a SKIPPED failure does.
        OperationResult.REJECTED -> if (host != null) {
            host.createSession(batch.device.connectionId)?.logger() != null
        } else {
            batch.failure?.failure == ErrorCode.SKIPPED
        }
        else -> false
    }

    internal suspend fun waitForTimeout(
        dataSource: LazyDataSource?, stillAliveListener: () -> Unit, initialSecs: Long,
    ) {
        // A null source returns at once without waiting.
        if (dataSource == null) return
        val timeoutState = PollingState(stillAliveListener, initialSecs, initialSecs * 1000)
        val pollingFetchJob = DataFetchCoroutine(dataSource)
        with(timeoutState) {
            if (job.isActive) {
                // Created lazily and started only after being stored in timeoutJob, so a second
                // run on the same state throws instead of launching another guard.
                val guardJob = lazyScope.value.launch(
                    start = CoroutineStart.LAZY,
                    block = TimeoutGuard(timeoutState, pollingFetchJob)
                )
                if (!timeoutJob.compareAndSet(null, guardJob)) {
                    throw IllegalStateException("run() already started")
                }
                guardJob.start()
                // polling only runs with a positive interval
                if (intervalMillis > 0) lazyScope.value.launch(block = PollingLoop(this))
            }
            // Suspends until the state's job ends, whether or not the guard was launched.
            job.join()
        }
    }

    /**
     * Resumes the continuation, skipping cancelled continuations and ignoring repeated resumes.
     */
    fun <T> Continuation<T>.safeResumeWith(result: Result<T>) {
        if (this is CancellableContinuation<T>) {
            if (isActive) resumeWith(result)
        } else {
            // Other exceptions from resumeWith still reach the caller.
            try {
                resumeWith(result)
            } catch (_: IllegalStateException) {
            }
        }
    }

    /**
     * Returns the first configured set containing the type, else a set of the type alone, so the
     * result always contains transferType.
     */
    fun ConfigHolder.findTypeSet(transferType: TransferType): Collection<TransferType> =
        getConfig().typeSets.find {
            transferType in it
        } ?: setOf(transferType)
}
