package app.host

import app.filetransfer.ConfigHolder
import app.filetransfer2.AgentResult
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * What a device's transfer queue asks of its owner: the owner (first) with the transfer
 * configuration, the device (second), the data types that the agents tie to a file's data type
 * (cached until clearCache) and the retry timeout.
 */
class TransferHost(val first: ConfigHolder, val second: DeviceInfo2) {
    private val log: Logger = LoggerFactory.getLogger("CFT#TransferHost@${second.connectionId}")

    /** The queue's logger, tagged with the device's connection. */
    val fourth: Logger get() = log

    private val dataTypeCache = ConcurrentHashMap<String, Collection<String>>()

    fun clearCache() {
        dataTypeCache.clear()
    }

    /**
     * The data types that the configured agents tie to the file's data type.
     */
    fun queryMetadata(metadata: FileMetadata): Collection<String> =
        dataTypeCache.getOrPut(metadata.dataType) { first.getConfig().collectAgents(second, metadata) }

    /** How long a failed item waits before it is retried, in milliseconds. */
    fun getTimeout(): Long = RETRY_TIMEOUT_MS

    /**
     * The queue drops an item that failed too often; this records it.
     */
    fun removeOverRetried(metadata: FileMetadata, result: AgentResult) {
        log.warn("Removed over retried item ${metadata.id}: $result")
    }

    companion object {
        const val RETRY_TIMEOUT_MS = 300_000L
    }
}
