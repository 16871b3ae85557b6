/*
 * Registers ad hoc phone-to-device transfers by file id, wraps their bytes as stream transfer
 * items for the connection's transfer manager, and maps transfer failures to retry decisions and
 * ad hoc exception types. startTransfer validates against transfersById through
 * findTransferHandler, registers the item's listener, then enqueues the item outside the lock.
 * isRetryable and writeToDataSink look up the same map under the same lock, so a file id is only
 * known to them once startTransfer has registered it.
 */
package app.drasatro

import adhoc.TransferItem
import app.adhoc.AdHocOptions
import app.datatransfer.DataDownloadTask
import app.filetransfer.CoreTransferManager
import app.filetransfer2.TransferCanceller
import app.filetransfer3.BackgroundLauncher
import app.rensalia.proto.DeviceInfo2
import app.io.RandomAccessStream
import app.polling.Clock

import app.transfer.FileMetadata
import app.transfer.LazyDataSource
import app.transfer.TransferDirection
import app.transfer.TransferSource
import app.transfer.TransferRequests
import app.filetransfer.TransferType
import com.garmin.device.filetransfer.adhoc.AdHocCancelException
import com.garmin.device.filetransfer.adhoc.AdHocDeviceDisconnectException
import com.garmin.device.filetransfer.adhoc.AdHocException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import java.util.UUID

class DrasaTroService(
    device: DeviceInfo2,
    val connection: TransferCanceller,
    val clientFactory: (() -> TransferType?) -> TransferType?
) {
    val dispatcher: Clock = app.polling.SystemClock
    /**
     * Upper bound in bytes for each read that writeToDataSink passes to the sink.
     */
    val maxChunkSize = 96_000
    val mainThreadDispatcher = BackgroundLauncher::launch
    val connectionId = device.connectionId
    val logger = org.slf4j.LoggerFactory.getLogger("CFT#AdHocService@${connectionId}")
    /**
     * Keyed by options.fileId, which startTransfer also uses as the metadata id it returns.
     */
    val transfersById = mutableMapOf<UUID, AdHocFileTransferListener>()
    /**
     * Guards every read and write of transfersById.
     */
    val lock = Any()

    /**
     * Called from inside startTransfer's synchronized block; the JVM monitor is reentrant, so
     * taking the lock again here does not block.
     */
    fun findTransferHandler(options: AdHocOptions): AdHocFileTransferListener? {
        synchronized(lock) {
            transfersById[options.fileId]?.let { existing ->
                if (existing.options.xferId != options.xferId) {
                    // Allows a repeated request only when it has the same fileId and the same
                    // xferId.
                    throw IllegalArgumentException("Duplicate request with different xferId")
                }
            }

            // Another fileId may share this xferId only when that listener already has a
            // progressCallback.
            transfersById.forEach { entry ->
                if (entry.key != options.fileId && entry.value.options.xferId == options.xferId && entry.value.progressCallback == null) {
                    throw IllegalArgumentException("Existing xferId already queued with different fileId")
                }
            }
            return transfersById[options.fileId]
        }
    }

    fun isRetryable(id: UUID, ex: CoreTransferException): Boolean {
        // An id missing from the map counts as retryable, while a registered listener with a null
        // xferId never does.
        val listener = synchronized(lock) { transfersById[id] } ?: return true
        listener.options.xferId ?: return false
        // Decided by the position of the failure in its enum declaration
        return when (ex.failure.ordinal) {
            0, 1, 5 -> true
            6 -> false
            else -> ex.failure.isRetryable()
        }
    }

    /**
     * Reuses the listener already registered for options.fileId and adds the handler to it, or
     * creates a new listener; the returned id equals options.fileId.
     */
    fun startTransfer(
        data: ByteArray,
        options: AdHocOptions,
        handler: DataDownloadTask
    ): UUID {

        val agent: CoreTransferManager?
        val item: TransferItem
        synchronized(lock) {
            val source = LazyDataSource(factory = { data })

            val listener = findTransferHandler(options)?.apply {
                listeners.addIfAbsent(handler)
            } ?: AdHocFileTransferListener(this@DrasaTroService, handler, options)


            val metadata = FileMetadata(
                id = options.fileId,
                dataType = "AD_HOC_XFER" + options.sourceFeature.takeIf { it.isNotEmpty() }
                    ?.let { "_$it" }.orEmpty(),
                direction = TransferDirection.PHONE_TO_DEVICE,
                size = source.size,
                properties = mapOf("AD_HOC_LATENCY_PROPERTY_KEY" to options.latency.name)
            )

            item = TransferRequests.createStreamTransfer(
                metadata = metadata,
                data = source,
                // The connection's running batch type, read through clientFactory.
                transferType = com.bumptech.glide.CommonHelpers.mergePriority(options.latency, this.clientFactory {
                    (connection.agentProvider(connectionId) as CoreTransferManager?)?.priority()
                }),
                source = TransferSource.APP_DOWNLOAD,
                clock = dispatcher,
                listener = listener
            )

            // Registered before enqueueing, so callbacks raised by the manager can already find
            // the listener by id.
            transfersById[item.metadata.id] = item.progress as AdHocFileTransferListener
        }
        // If agentProvider yields null, the item stays registered but is never enqueued, and the
        // id is still returned.
        agent = connection.agentProvider(connectionId) as CoreTransferManager?
        agent?.enqueueNewItem(item)
        return item.metadata.id
    }

    /**
     * Returns at once for an unknown id; otherwise feeds chunks to the progressCallback sink, logs
     * when there is none, and calls failTransfer(id, null) in both cases.
     */
    fun writeToDataSink(id: UUID, data: RandomAccessStream) {

        (synchronized(lock) { transfersById[id] } ?: return).let {
            it.progressCallback?.also { sink ->
                while (data.isEndOfStream()) {
                    data.readBytes(maxChunkSize).apply(sink::write)
                }
            } ?: logger.error("writeToDataSink but no dataSink found")

            it.failTransfer(id, null)
        }
    }

    init {
        logger.debug("service created")
    }
}

/**
 * With s = "send" and a null exception, the message is "send: null" and a plain AdHocException is
 * returned.
 */
internal fun DrasaTroService.toAdHocException(
    xferException: CoreTransferException?,
    s: String
): AdHocException {
    val failure = xferException?.failure
    val error = xferException?.failure?.name
    val message = "$s: $error"
    val adHocException: AdHocException =
        when (failure?.let { ConnectionErrorSwitchMap.errorCodeMap[it.ordinal] }) {
            1, 2 -> {
                AdHocDeviceDisconnectException(message, xferException)
            }
            3 -> {
                AdHocCancelException(message, xferException)
            }
            else -> AdHocException(message, xferException)
        }
    return adHocException
}
