package app.drasatro

import adhoc.TransferItem
import app.filefilter.FileFilterResult
import app.filetransfer.AgentCallback
import app.filetransfer.EasyErrors
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer2.DownloadSourceChange
import app.filetransfer2.DownloadSourceChangeAware
import app.filetransfer2.TransferResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.TransferAgent
import app.filetransfer2.TransferRetryHandler
import app.rensalia.proto.DeviceInfo2
import app.io.DataSink
import app.onboarding3.Utils2
import app.transfer.FileMetadata
import app.transfer.TransferRecord
import app.transferpolicy.TransferFailures
import com.garmin.device.filetransfer.core.util.CoreTransferException
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps one DrasaTroService per connection id; it reports no config, items or transfers of
 * its own.
 */
class DrasaTroAgent : TransferAgent, TransferRetryHandler, DownloadSourceChangeAware {

    internal val logger = LoggerFactory.getLogger("CFT#DrasaTroAgent")

    private val errorPolicies = emptyMap<String, Any>()

    private val emptyResult = FileFilterResult(
        emptyList(),
        emptyList(),
        emptyList(),
        null
    )

    private val services = ConcurrentHashMap<String, DrasaTroService>()

    private val downloadSourceChange = AtomicReference<DownloadSourceChange?>(null)
    private var downloadSource: AgentCallback? = null

    override fun getName(): String = "DrasaTroAgent"

    override fun getKey(device: DeviceInfo2): String? {
        return null
    }

    override fun getConfig(): FileFilterResult = emptyResult

    override fun getOptions(): Map<String, *> = errorPolicies

    override fun getRetryPolicy() = TransferResult.SILENT

    /**
     * Discards this connection's service, so processChunk, isReady and shouldRetry no longer find
     * its transfers.
     */
    override fun onTransferStarted(device: DeviceInfo2) {
        services.remove(device.connectionId)
        logger.info("onDeviceRemoved(${device.connectionId})")
    }

    override fun onDeviceUpdated(device: DeviceInfo2) {
    }

    /**
     * A service is made only once a notifier is set; putIfAbsent keeps an existing service and its
     * transfers. The dispatcher given runs each action inline on the calling thread.
     */
    override fun onTransferPaused(device: DeviceInfo2) {
        logger.info("onDeviceAdded(${device.connectionId})")
        val notifier = downloadSourceChange.get()
        if (notifier != null) {
            services.putIfAbsent(
                device.connectionId,
                DrasaTroService(
                    device,
                    notifier
                ) { action ->
                    action()
                }
            )
        } else {
            logger.error("Failed to create AdHocService(${device.connectionId}) since DownloadSourceChange unavailable")
        }
    }

    /**
     * A null notifier leaves the slot empty, so a later non-null one can still be set.
     */
    override fun setDownloadSourceChangeNotifier(notifier: DownloadSourceChange?) {
        // Only the first notifier is kept
        downloadSourceChange.compareAndSet(null, notifier)
    }

    override suspend fun processChunk(
        device: DeviceInfo2,
        item: TransferItem,
        data: DataSink
    ): AgentResult {
        // A missing service and any throwable from the write both end as non-retry failures; a
        // throwable that is not an Exception is logged but not attached as the cause.
        try {
            val service = services[device.connectionId]
            return if (service != null) {
                service.writeToDataSink(
                    item.metadata.id,
                    data
                )
                AgentResult(ResultStatus.SUCCESS, null)
            } else {
                AgentResult(
                    ResultStatus.NO_RETRY_FAILURE,
                    CoreTransferException(
                        EasyErrors.AGENT_INTERNAL_ERROR,
                        "Service not found",
                        null
                    )
                )
            }
        } catch (e: Throwable) {
            logger.error("Failed to write data", e)
            return AgentResult(
                ResultStatus.NO_RETRY_FAILURE,
                CoreTransferException(
                    EasyErrors.DESTINATION_FAILED,
                    "Failed to write data",
                    e as? Exception
                )
            )
        }
    }

    override fun mergeState(
        device: DeviceInfo2,
        metadata: FileMetadata,
        result: AgentResult,
    ): AgentResult? {
        // A failure the service marks retryable is returned as NO_RETRY_FAILURE and skips
        // TransferFailures; anything else goes to failure handling and yields null.
        val exception = result.exception
        if (exception != null) {
            val service = services[device.connectionId]
            if (service?.isRetryable(metadata.id, exception) == true) {
                return AgentResult(ResultStatus.NO_RETRY_FAILURE, exception)
            }
        }

        TransferFailures.handleFailure(
            device,
            metadata,
            result
        )
        return null
    }

    override fun isReady(
        device: DeviceInfo2,
        metadata: FileMetadata
    ): Boolean {
        // The transfers map is read under service.lock, as everywhere else it is touched.
        val service = services[device.connectionId]
        val exists = if (service != null) {
            synchronized(service.lock) {
                service.transfers[metadata.id] != null
            }
        } else {
            false
        }
        return exists
    }

    override fun shouldRetry(
        device: DeviceInfo2,
        metadata: FileMetadata
    ): Boolean {
        // Only ad hoc files are ever retried, and only while their service still tracks them.
        if (!metadata.isAdHoc) return false
        val service = services[device.connectionId]
        return service != null && synchronized(service.lock) {
            service.transfers[metadata.id] != null
        }
    }

    override fun getAttributes(
        device: DeviceInfo2,
        metadata: FileMetadata
    ): Set<*> = metadata.attributes

    /**
     * The result is ignored; the items always come from the empty config.
     */
    override fun toList(result: AgentResult): List<TransferItem> {
        val config = getConfig()
        return config.items
    }

    override fun createRecord(
        device: DeviceInfo2,
        metaData: FileMetadata
    ): TransferRecord? = Utils2.createItems(
        device,
        metaData
    )

    override fun onTransferResumed(device: DeviceInfo2) {
        val service = services[device.connectionId]
        if (service != null) {
            // Ids are gathered first and removed after the scan, so the key set is not changed
            // while it is iterated.
            val cancelled = ArrayList<UUID>()
            val e = CoreTransferException(
                EasyErrors.DEVICE_CONNECTION_LOST,
                "Ad Hoc transfer can't retry after disconnect",
                null
            )
            synchronized(service.lock) {
                for (transferId in service.transfers.keys) {
                    if (service.isRetryable(transferId, e)) {
                        cancelled.add(transferId)
                    }
                }

                for (transferId in cancelled) {
                    service.transfers.remove(transferId)
                }
            }

            // Cancellation callbacks run outside service.lock, after the lock is released.
            for (transferId in cancelled) {
                service.downloadSourceChange.cancelTransfer(
                    service.device,
                    transferId,
                    e
                )
            }
        }
    }

    override suspend fun prepare(device: DeviceInfo2) {
    }

    override suspend fun findTransfers(device: DeviceInfo2, force: Boolean): Set<*> = emptySet<Any>()

    override suspend fun loadItems(
        device: DeviceInfo2,
        type: TransferType
    ) {
    }

    override suspend fun cleanUp(device: DeviceInfo2) {
    }

    override suspend fun onTransferFailed(
        device: DeviceInfo2,
        metadata: FileMetadata,
        exception: CoreTransferException
    ) {
    }

    override fun setCallback(callback: AgentCallback?) {
        downloadSource = callback
    }
}
