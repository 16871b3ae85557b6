package app.filetransfer2

import app.filetransfer.TransferHelper
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata

/**
 * Shared contract of the file-transfer agents. TransferListener, RetryableTransfer (the download
 * source agents) and TransferSource (the upload destination agents) extend it with lifecycle,
 * retry and data methods.
 */
interface TransferTask {
    fun getName(): String?

    /** The ids (data types) that the agent holds active for the file on the device. */
    fun getActiveIds(device: DeviceInfo2, metadata: FileMetadata): Set<String>

    suspend fun getState(device: DeviceInfo2)

    /** The priority of the agent's files when no data type has its own. */
    fun getRetryPolicy(): TransferResult

    /** Lets the agent change a transfer result; null when it does not change it. */
    fun mergeState(device: DeviceInfo2, metadata: FileMetadata, result: AgentResult): AgentResult?

    /** The priority per data type. */
    fun getOptions(): Map<String, TransferResult>

    fun setCallback(helper: TransferHelper)
}
