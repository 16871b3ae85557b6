/*
 * Adapts ad hoc transfers to the TransferSource callbacks by keeping one DrasaTroService per
 * connection id in services. onTransferPaused creates the service, which needs the canceller
 * stored by setErrorHandler first, and onTransferStarted drops it. Between those calls,
 * processChunk writes incoming data into the service's sink. The readiness and retry checks look
 * up the transfer id in the service's transfersById while holding service.lock. onTransferResumed
 * cancels every transfer that the service reports as retryable for a lost connection.
 */
package app.drasatro

import queue.QueuedFile
import app.filetransfer.ErrorCode
import app.filetransfer.TransferHelper
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer2.RetryableTransfer
import app.filetransfer2.TransferCanceller
import app.filetransfer2.TransferListener
import app.filetransfer2.TransferResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.TransferSource
import app.rensalia.proto.DeviceInfo2
import app.io.RandomAccessStream
import app.transfer.DelegatingDataSink
import app.transfer.FileDataSink
import app.transfer.FileMetadata
import app.transfer.LazyDataSource
import app.util.handleDefaultFailure
import com.garmin.device.filetransfer.core.util.CoreTransferException
import filetransfer.FileFilterOptions
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps one DrasaTroService per connection id; it reports no config, items or transfers of
 * its own.
 */
class DrasaTroAgent : TransferSource, RetryableTransfer, TransferListener {

    internal val logger = LoggerFactory.getLogger("CFT#DrasaTroAgent")

    private val errorPolicies = emptyMap<String, TransferResult>()

    private val emptyResult = FileFilterOptions(
        emptyList(),
        emptyList(),
        emptyList(),
        null
    )

    private val services = ConcurrentHashMap<String, DrasaTroService>()

    /**
     * Set once by setErrorHandler; until then no DrasaTroService can be created.
     */
    private val downloadSourceChange = AtomicReference<TransferCanceller?>(null)
    private var downloadSource: TransferHelper? = null

    override fun getName(): String = "DrasaTroAgent"

    override fun getKey(device: DeviceInfo2): String? {
        return null
    }

    override fun getConfig(): FileFilterOptions = emptyResult

    override fun getOptions(): Map<String, TransferResult> = errorPolicies

    override fun getRetryPolicy() = TransferResult.SILENT

    override fun onTransferStarted(device: DeviceInfo2) {
        // Discards the connection's service, so later chunks for that connection fail with
        // "Service not found".
        services.remove(device.connectionId)
        logger.info("onDeviceRemoved(${device.connectionId})")
    }

    override fun onTransferFinished(device: DeviceInfo2) {
    }

    override fun onTransferPaused(device: DeviceInfo2) {
        logger.info("onDeviceAdded(${device.connectionId})")
        val notifier = downloadSourceChange.get()
        if (notifier != null) {
            // putIfAbsent keeps any service already registered for the connection id. The
            // dispatcher lambda given to a new service runs each action at once on the calling
            // thread.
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

    override fun setErrorHandler(notifier: TransferCanceller?) {
        // Only the first notifier is kept
        downloadSourceChange.compareAndSet(null, notifier)
    }

    override suspend fun processChunk(
        device: DeviceInfo2,
        item: QueuedFile,
        data: RandomAccessStream
    ): AgentResult {
        try {
            // Only onTransferPaused adds to services, so without that call for the connection, or
            // after onTransferStarted removed it, the chunk fails without retry.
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
                        ErrorCode.AGENT_INTERNAL_ERROR,
                        "Service not found",
                        null
                    )
                )
            }
        } catch (e: Throwable) {
            // Any Throwable maps to DESTINATION_FAILED; only an Exception is kept as the cause, so
            // an Error is reported with no cause.
            logger.error("Failed to write data", e)
            return AgentResult(
                ResultStatus.NO_RETRY_FAILURE,
                CoreTransferException(
                    ErrorCode.DESTINATION_FAILED,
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
        // When the service's isRetryable check accepts the exception, the result becomes a
        // NO_RETRY_FAILURE carrying that same exception. Otherwise the default failure handling
        // runs and null is returned.
        val exception = result.exception
        if (exception != null) {
            val service = services[device.connectionId]
            if (service?.isRetryable(metadata.id, exception) == true) {
                return AgentResult(ResultStatus.NO_RETRY_FAILURE, exception)
            }
        }

        handleDefaultFailure(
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
        val service = services[device.connectionId]
        // True only when a service exists for the connection and still holds this transfer id; the
        // map is read under the service lock.
        val exists = if (service != null) {
            synchronized(service.lock) {
                service.transfersById[metadata.id] != null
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
        // Same lookup as isReady, but only for metadata marked ad hoc.
        if (!metadata.isAdHoc()) return false
        val service = services[device.connectionId]
        return service != null && synchronized(service.lock) {
            service.transfersById[metadata.id] != null
        }
    }

    override fun getActiveIds(
        device: DeviceInfo2,
        metadata: FileMetadata
    ): Set<String> = metadata.lazyDescriptor.value

    /**
     * The result is ignored; the flags always come from the empty config.
     */
    override fun toList(result: AgentResult): List<UUID> {
        val config = getConfig()
        return config.excludedFlags
    }

    override fun createRecord(
        device: DeviceInfo2,
        metaData: FileMetadata
    ): DelegatingDataSink = FileDataSink(
        device,
        metaData
    )

    override fun onTransferResumed(device: DeviceInfo2) {
        val service = services[device.connectionId]
        if (service != null) {
            // Ids are collected first and removed in a second loop, so the key set is not changed
            // while it is being iterated. The connection is told to cancel each one only after the
            // lock is released.
            val cancelled = ArrayList<UUID>()
            val e = CoreTransferException(
                ErrorCode.DEVICE_CONNECTION_LOST,
                "Ad Hoc transfer can't retry after disconnect",
                null
            )
            synchronized(service.lock) {
                for (transferId in service.transfersById.keys) {
                    if (service.isRetryable(transferId, e)) {
                        cancelled.add(transferId)
                    }
                }

                for (transferId in cancelled) {
                    service.transfersById.remove(transferId)
                }
            }

            for (transferId in cancelled) {
                service.connection.cancelTransfer(
                    service.connectionId,
                    transferId,
                    e
                )
            }
        }
    }

    override suspend fun resolveItem(device: DeviceInfo2) {
    }

    /**
     * No transfers are offered for retry.
     */
    override suspend fun retryTransfer(device: DeviceInfo2, allowEmpty: Boolean): List<Pair<FileMetadata, LazyDataSource>> = emptyList()

    override suspend fun loadItems(
        device: DeviceInfo2,
        type: TransferType
    ) {
    }

    override suspend fun getState(device: DeviceInfo2) {
    }

    override suspend fun handleFailure(
        device: DeviceInfo2,
        file: FileMetadata,
        error: CoreTransferException?
    ) {
    }

    override fun setCallback(callback: TransferHelper) {
        downloadSource = callback
    }
}
