/*
 * Reads the device's XML file of type "GDXml" through the transfer framework and keeps, per
 * connection id, the id of the XML already saved so the same file is not fetched twice.
 * resolveItem loads that id from the optional memory cache or the persistent store, isReady
 * accepts only files with a different id, and processChunk saves new bytes and marks the
 * connection as changed. getState then consumes that mark and asks the helper session for a sync.
 * Transfer events are forwarded to per-connection listeners, and on a terminal status any waiting
 * fetchTransferData deferred is completed. One lock guards all shared maps.
 */
package app.cache.xml

import queue.QueuedFile
import app.filetransfer.ErrorCode
import app.filetransfer.TransferHelper
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.TransferResult
import app.filetransfer2.TransferSource
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.FileTransferProgress
import app.rensalia.proto.DeviceInfo2
import app.io.RandomAccessStream
import app.util.handleDefaultFailure
import app.transfer.DelegatingDataSink
import app.transfer.FileDataSink
import app.transfer.FileMetadata
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.device.filetransfer.core.util.CoreTransferException
import filetransfer.FileFilterOptions
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * FileAgent used to read XML files from the device.
 */
class DeviceXmlAgent(
    private val persistentStore: RemoteXmlStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val memoryCache: XmlCache? = null
) : TransferSource, FileTransferListener {

    /**
     * Uses the IO dispatcher and no memory cache, so every read and write goes to the persistent
     * store.
     */
    constructor(persistentStore: RemoteXmlStore) : this(persistentStore, Dispatchers.IO)

    private val policy = TransferResult.ALLOWED
    private val policyMap: Map<String, TransferResult> = mapOf(FILE_TYPE_NAME to policy)
    private val settings: FileFilterOptions = DEFAULT_SETTINGS

    /**
     * The SupervisorJob keeps one failed listener coroutine from cancelling the scope and the
     * other launched calls.
     */
    val scope = AncsProtoHelper.createCoroutineScope("DeviceXmlReadAgent", dispatcher + SupervisorJob())


    /**
     * Guards the listener, transfer and pending-change collections and the check-then-update steps
     * on xmlIdByConnection.
     */
    private val lock = Object()

    /**
     * Map of active device's xml [UUID] by connection id
     */
    private val xmlIdByConnection = ConcurrentHashMap<String, UUID?>()

    /**
     * Entries are dropped on a terminal transfer status, so a listener receives the events of one
     * transfer only.
     */
    private val listenersByConnection = HashMap<String, MutableList<FileTransferListener>>()

    private val activeTransfers = HashMap<String, CompletableDeferred<Pair<ByteArray, UUID?>>>()

    /**
     * Connections whose saved xml changed. Checked and cleared in [getState].
     */
    private val pendingChanges = mutableSetOf<String>()

    override fun getConfig() = settings

    override fun getRetryPolicy() = policy

    override fun getOptions() = policyMap

    override fun getName(): String {
        return AGENT_NAME
    }

    /**
     * Ignores the result and always returns the excluded flags from the fixed settings.
     */
    override fun toList(result: AgentResult): List<UUID> = getConfig().excludedFlags

    override suspend fun getState(device: DeviceInfo2) {
        // remove returns true only if the id was present, so checking and clearing is one atomic
        // step and each recorded change triggers at most one sync.
        val detectChange = synchronized(lock) {
            pendingChanges.remove(device.connectionId)
        }
        if (detectChange) {
            LOGGER.info("GDXML change for ${device.unitId} may indicate SW update so check to confirm only latest are queued")
            // Needs setCallback to have run first, otherwise the lateinit helper throws; if no
            // session is created, nothing is requested.
            helper.createSession(device.connectionId)?.requestSyncWithoutOptions()
        }
    }

    override fun getActiveIds(device: DeviceInfo2, metadata: FileMetadata) = metadata.lazyDescriptor.value

    override fun createRecord(device: DeviceInfo2, metadata: FileMetadata): DelegatingDataSink = FileDataSink(device, metadata)

    override fun getKey(device: DeviceInfo2): String? = null

    /**
     * Example: if id X is recorded for the connection and the metadata id is X, this is false and
     * the download is skipped; with no entry the lookup yields null and any non-null id passes.
     */
    override fun isReady(device: DeviceInfo2, metadata: FileMetadata): Boolean =
        metadata.dataType == FILE_TYPE_NAME && synchronized(lock) {
            metadata.id != xmlIdByConnection[device.connectionId]
        }


    override fun setCallback(transferListener: TransferHelper) {
        helper = transferListener
    }

    private lateinit var helper: TransferHelper

    override suspend fun loadItems(
        device: DeviceInfo2,
        transferType: TransferType
    ) {
        //Noop
    }

    override suspend fun resolveItem(device: DeviceInfo2) {
        readCachedXml(device)
    }


    private suspend fun readCachedXml(device: DeviceInfo2) {
        // containsKey also counts an entry whose value is null, so a connection is loaded only
        // once even when no id was saved.
        if (xmlIdByConnection.containsKey(device.connectionId)) return
        // Exceptions from either store are swallowed, which leaves the map without an entry so a
        // later call tries again.
        try {
            val (bytes, uuid) = memoryCache?.getSavedGarminDeviceXML(device)
                ?: persistentStore.getSavedGarminDeviceXML(device)
            synchronized(lock) {
                // Empty or missing bytes add no entry, so the next resolveItem reads the stores
                // again.
                if (bytes == null || bytes.isEmpty()) {
                    LOGGER.warn("Ignore cached empty xml bytes. Xml will be read again")
                    return@synchronized
                }
                if (uuid == null) {
                    LOGGER.debug("App cached xml bytes but not xml id. Xml will be read again")
                }
                // A null id still marks the connection as loaded, but isReady keeps accepting any
                // non-null id, so the file is read again.
                xmlIdByConnection[device.connectionId] = uuid
            }
        } catch (e: Exception) {

        }
    }

    override fun mergeState(
        device: DeviceInfo2,
        metadata: FileMetadata,
        result: AgentResult
    ): AgentResult? {
        handleDefaultFailure(device, metadata, result)
        // Always returns null after passing the result to the default failure handling.
        return null
    }

    /** The listener is told of the progress and status of the device's XML transfer. */
    fun addListener(device: DeviceInfo2, listener: FileTransferListener) {
        synchronized(lock) {
            // The list is created on the first listener for a connection.
            listenersByConnection.getOrPut(device.connectionId) { ArrayList() }.add(listener)
        }
    }

    @Throws(CoreTransferException::class)
    suspend fun fetchTransferData(device: DeviceInfo2): Pair<ByteArray, UUID?> {
        // Waits on a running transfer if one is registered; otherwise the return inside run exits
        // the whole function with the saved XML, and it throws when the bytes or the id are
        // missing.
        val deferred = synchronized(lock) {
            activeTransfers[device.connectionId] ?: run {
                val (bytes, uuid) = loadSavedXml(device)
                if (bytes == null || uuid == null) {
                    throw CoreTransferException(ErrorCode.AGENT_INTERNAL_ERROR, "Unable to find active transfer request", null)
                }
                return (bytes to uuid)
            }
        }
        // await runs outside the lock so onFileTransferStatusChange can take the lock and complete
        // the deferred.
        return deferred.await()
    }


    override fun onFileTransferProgress(progress: FileTransferProgress) {
        synchronized(lock) {
            listenersByConnection[progress.device.connectionId]?.forEach {
                // Each call is launched rather than made inline so a slow listener does not hold
                // the lock; on a multi-threaded dispatcher the calls may run concurrently and out
                // of order.
                scope.launch {
                    try {
                        it.onFileTransferProgress(progress)
                    } catch (e: Exception) {
                        // Listener failures are ignored
                    }
                }
            }
        }
    }

    override fun onFileTransferStatusChange(transfer: FileTransfer) {
        synchronized(lock) {
            // On a terminal status the listeners are removed but still receive this final event.
            val listeners = if (transfer.status.isTerminal) {
                listenersByConnection.remove(transfer.device.connectionId)
            } else {
                listenersByConnection[transfer.device.connectionId]
            }

            listeners?.forEach {
                scope.launch {
                    try {
                        it.onFileTransferStatusChange(transfer)
                    } catch (e: Exception) {
                        // Listener failures are ignored
                    }
                }
            }

            if (transfer.status.isTerminal) {
                // With no waiting caller the function returns here, and leaving the synchronized
                // block releases the lock.
                val deferred = activeTransfers.remove(transfer.device.connectionId) ?: return
                if (transfer.isSuccess == true) {
                    // On success the bytes are read back from the stores that processChunk wrote
                    // to; if they are absent, the id is cleared so isReady accepts the same file
                    // again.
                    val (bytes, uuid) = loadSavedXml(transfer.device)
                    if (bytes != null) deferred.complete(bytes to uuid) else {
                        xmlIdByConnection.remove(transfer.device.connectionId)
                        deferred.completeExceptionally(CoreTransferException(ErrorCode.AGENT_INTERNAL_ERROR, "Device XML not saved", null))
                    }

                } else deferred.completeExceptionally(
                    transfer.failure ?: if (transfer.isSuccess == false) CoreTransferException(
                        ErrorCode.DEVICE_FAILED_TRANSFER,
                        "Failed to read device XML",
                        null
                    ) else {
                        //isSuccess is nullable
                        CoreTransferException(ErrorCode.AGENT_INTERNAL_ERROR, "Missing isSuccess for complete event", null)
                    }
                )
            }
        }
    }

    override suspend fun processChunk(
        device: DeviceInfo2,
        item: QueuedFile,
        source: RandomAccessStream
    ): AgentResult {
        val xmlId = item.metadata.id
        // Reads the whole source into memory; the size is narrowed to Int.
        val xmlBytes = source.readBytes(source.size.toInt())
        synchronized(lock) {
            // put returns the previous id, so the file is saved only when the id changes; recorded
            // X with new X skips the save, while an absent entry or null saves.
            val shouldSaveFile = xmlIdByConnection.put(device.connectionId, xmlId) != xmlId
            // runBlocking inside synchronized holds the lock for the duration of the store I/O, so
            // every other lock user waits.
            if (shouldSaveFile) runBlocking(dispatcher) {
                try {
                    // The previous value is read before the update so it can be compared with the
                    // new bytes afterwards.
                    val previousValue = if (memoryCache != null) {
                        val previousValue = memoryCache.getSavedGarminDeviceXML(device)
                        memoryCache.updateGarminDeviceXML(device, xmlBytes to xmlId)
                        previousValue
                    } else persistentStore.getSavedGarminDeviceXML(device).also {
                        persistentStore.updateGarminDeviceXML(device, xmlBytes to xmlId)
                    }
                    // For example, the same id with different bytes still counts as a change, and
                    // getState later requests a sync for that connection.
                    if (previousValue.second != xmlId || !previousValue.first.contentEquals(xmlBytes)) {
                        pendingChanges.add(device.connectionId)
                    }
                } catch (e: Exception) {
                    LOGGER.error("Failed to save GDXml", e)
                    xmlIdByConnection.remove(device.connectionId) //Force a new read attempt next attempt
                }
            }
        }
        // Success is reported even when saving failed; the cleared id makes the file eligible
        // again instead.
        return AgentResult(ResultStatus.SUCCESS, null)
    }

    /**
     * The monitor is reentrant, so callers that already hold the lock can use this; any store
     * exception yields null to null.
     */
    fun loadSavedXml(device: DeviceInfo2): Pair<ByteArray?, UUID?> = synchronized(lock) {
        runBlocking(dispatcher) {
            try {
                memoryCache?.getSavedGarminDeviceXML(device) ?: persistentStore.getSavedGarminDeviceXML(device)
            } catch (e: Exception) {
                null to null
            }
        }
    }

    companion object {
        private const val FILE_TYPE_NAME = "GDXml"
        private const val AGENT_NAME = "DeviceXmlAgent"
        private val LOGGER = LoggerFactory.getLogger("CFT#XmlReadAgent")
        private val DEFAULT_SETTINGS = FileFilterOptions(emptyList(), emptyList(), setOf(FILE_TYPE_NAME))
        private val PRIORITY = TransferType.USER_INITIATED_GENERAL
    }
}
