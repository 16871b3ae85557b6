/*
 * Accepts two FIT file types from a device as a transfer source, parses them and stores them
 * locally instead of uploading them. isReady gates a file on the offline-sync feature flag, the
 * file's flags and its data type. processChunk then reads the whole stream on the IO dispatcher,
 * parses it by type, and saves it through OfflineFenveTixManager or FitFileSyncManager unless it
 * is already known. The configuration getters return the fields declared at the top, and the
 * remaining lifecycle overrides do nothing.
 */
package app.offlinesync

import app.util8.ComposeHelpers
import decoding.DecodeContext
import app.filetransfer.ErrorCode
import app.filetransfer.TransferHelper
import app.filetransfer.TransferType
import app.device2.OfflineDiveDetailParseResult
import app.dive.fit.DiveDetailFitParser
import app.dive.fit.DiveDetailFitParser2
import app.dive.fit.OfflineFitParseContinuation
import dive.records.RecordId
import dive.records.TsbSonarFitRecord
import app.dive.sync.FenveTixCache
import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager
import app.transfer.DelegatingDataSink
import app.transfer.FileDataSink
import app.transfer.FileMetadata
import app.filetransfer.sync.GcUploadAgent
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.TransferResult
import app.filetransfer2.TransferSource
import features.FeatureFlags
import app.rensalia.proto.DeviceInfo2
import app.dive.helpers.DiveHelpers
import app.io.RandomAccessStream
import queue.QueuedFile
import filetransfer.FileFilterOptions
import java.util.UUID
import app.util.handleDefaultFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class OfflineSyncAgent : TransferSource {
    /**
     * Fixed PREFERRED value that getRetryPolicy returns.
     */
    @JvmField
    val priority: TransferResult = TransferResult.PREFERRED

    /**
     * Returned by getConfig. isReady checks the file's data type against its dataTypes, and toList
     * returns its excludedFlags.
     */
    @JvmField
    val capabilities: FileFilterOptions = FileFilterOptions(
        listOf(GcUploadAgent.serviceUuid),
        emptyList(),
        listOf("FIT_TYPE_4", "FIT_TYPE_66")
    )

    /**
     * Always empty; getOptions returns it unchanged.
     */
    @JvmField
    val configMap: Map<String, TransferResult> = emptyMap()

    /**
     * Checks run in order: the disabled flag wins, then a file whose flags already contain
     * GcUploadAgent.serviceUuid is refused, and only then is the data type tested. For example,
     * with the flag off, null flags and dataType FIT_TYPE_66, the result is true if dataTypes
     * holds that string; a null dataTypes list refuses every file.
     */
    override fun isReady(device: DeviceInfo2, metadata: FileMetadata): Boolean {
        val booleanValue: Boolean = FeatureFlags.offlineSyncDisabled.value
        if (booleanValue) {
            return false
        }
        val flags = metadata.flags
        if (flags != null && flags.contains(GcUploadAgent.serviceUuid)) {
            return false
        }
        val dataTypes = capabilities.dataTypes
        return dataTypes != null && dataTypes.contains(metadata.dataType)
    }

    /**
     * Returns the current value of the metadata's lazyDescriptor; the device argument is not used.
     */
    override fun getActiveIds(device: DeviceInfo2, metadata: FileMetadata): Set<String> {
        return metadata.lazyDescriptor.value
    }

    override fun getKey(device: DeviceInfo2): String? {
        return null
    }

    override suspend fun resolveItem(device: DeviceInfo2) {
    }

    override fun setCallback(helper: TransferHelper) {
    }

    override suspend fun loadItems(device: DeviceInfo2, transferType: TransferType) {
    }

    override suspend fun getState(device: DeviceInfo2) {
    }

    /**
     * Leaves failure handling to handleDefaultFailure and never supplies a merged result.
     */
    override fun mergeState(device: DeviceInfo2, metadata: FileMetadata, result: AgentResult): AgentResult? {
        handleDefaultFailure(device, metadata, result)
        return null
    }

    override fun createRecord(device: DeviceInfo2, metadata: FileMetadata): DelegatingDataSink {
        return FileDataSink(device, metadata)
    }

    /**
     * Ignores the result and returns the excluded flags from capabilities.
     */
    override fun toList(result: AgentResult): List<UUID> {
        return getConfig().excludedFlags
    }

    override fun getRetryPolicy(): TransferResult {
        return this.priority
    }

    override fun getConfig(): FileFilterOptions {
        return this.capabilities
    }

    override fun getName(): String {
        return ""
    }

    // Parsed files are stored offline; a NETWORK_UNAVAILABLE result tells the caller the upload is still pending.
    override suspend fun processChunk(
        device: DeviceInfo2,
        item: QueuedFile,
        stream: RandomAccessStream
    ): AgentResult {
        // Only FIT_TYPE_4 and FIT_TYPE_66 are handled; any other type drops through to the log and
        // failure result at the end.
        val type = item.metadata.dataType
        if (type == "FIT_TYPE_4") {
            return coroutineScope {
                try {
                    // The whole stream is read into memory on the IO dispatcher before parsing
                    // starts.
                    val bytes: ByteArray = withContext(
                        Dispatchers.IO,
                        ReadStreamContinuation(stream, null) as suspend CoroutineScope.() -> ByteArray
                    )
                    // Parsing also runs on IO, and its result supplies both the offline record and
                    // the records list that is saved with the raw bytes.
                    val parseResult: OfflineDiveDetailParseResult =
                        withContext(Dispatchers.IO) { DiveDetailFitParser(bytes, DiveDetailFitParser2()).parse() }
                    val activity = parseResult.offlineRecord
                    // Cached dives are matched by the activity's createdTimestamp, not by any
                    // record id.
                    val skippedIds = FenveTixCache.cachedDivesState.value
                    // A dive that is already cached reports SUCCESS without saving; unlike sonar
                    // records, this call leaves its id in the cached set.
                    if (skippedIds.contains(activity.createdTimestamp)) {
                        AgentResult(ResultStatus.SUCCESS, null)
                    } else {
                        OfflineFenveTixManager.saveFitFile(activity, parseResult.records, bytes)
                        DiveHelpers.createFailureResult(ErrorCode.NETWORK_UNAVAILABLE)
                    }
                } catch (e: Exception) {
                    // Any exception from reading, parsing or saving ends here and yields the same
                    // NETWORK_UNAVAILABLE result as a file that was stored.
                    ComposeHelpers.logError(
                        "Failed to parse offline dive detail. ",
                        e.message,
                        "OfflineSyncAgent",
                        null
                    )
                    DiveHelpers.createFailureResult(ErrorCode.NETWORK_UNAVAILABLE)
                }
            }
        }
        if (type == "FIT_TYPE_66") {
            // The device unit id is read once, before the scope starts, and passed into the sonar
            // parse.
            val unitId = device.unitId
            return coroutineScope {
                try {
                    val bytes: ByteArray = withContext(
                        Dispatchers.IO,
                        ReadStreamContinuation(stream, null) as suspend CoroutineScope.() -> ByteArray
                    )
                    val decodeContext = DecodeContext(7)
                    val record: TsbSonarFitRecord = withContext(
                        Dispatchers.IO,
                        OfflineFitParseContinuation(bytes, decodeContext, unitId, null) as suspend CoroutineScope.() -> TsbSonarFitRecord
                    )
                    // Uploaded sonar files are matched by the record's RecordId, which is the same
                    // id the mode 0 transform removes from the set.
                    if (FitFileSyncManager.loadUploadedFiles().contains(record.toRecordId())) {
                        // Mode 0 removes the id, so an uploaded sonar record is acknowledged once
                        // and saved normally if sent again.
                        FitFileSyncManager.updateUploadedFiles { DiveSetTransform(record, 0)(it) as Set<RecordId> }
                        AgentResult(ResultStatus.SUCCESS, null)
                    } else {
                        // Only a record that has not already been uploaded is saved, together with
                        // its raw bytes.
                        FitFileSyncManager.saveFitFile(record, bytes)
                        DiveHelpers.createFailureResult(ErrorCode.NETWORK_UNAVAILABLE)
                    }
                } catch (e: Exception) {
                    // Failures in this branch are logged with the same message and tag as in the
                    // dive detail branch.
                    ComposeHelpers.logError(
                        "Failed to parse offline dive detail. ",
                        e.message,
                        "OfflineSyncAgent",
                        null
                    )
                    DiveHelpers.createFailureResult(ErrorCode.NETWORK_UNAVAILABLE)
                }
            }
        }
        // Unknown types are logged with the type string and returned as NETWORK_UNAVAILABLE
        // without reading the stream.
        ComposeHelpers.logError("Unrecognized file type: ", type, "OfflineSyncAgent", null)
        return DiveHelpers.createFailureResult(ErrorCode.NETWORK_UNAVAILABLE)
    }

    /**
     * Returns the empty configMap.
     */
    override fun getOptions(): Map<String, TransferResult> {
        return this.configMap
    }
}
