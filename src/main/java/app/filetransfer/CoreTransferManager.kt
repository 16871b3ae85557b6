package app.filetransfer

import adhoc.TransferItem
import adhoc.TransferQueue
import app.allebex.TransferScheduler
import app.filetransfer2.AgentQueueHelper
import app.cache.xml.DeviceXmlAgent
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.TransferListener
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.OperationResult
import app.filetransfer3.SaveStatusListener
import app.host.TransferHost
import app.polling.PollingController
import app.rensalia.proto.DeviceInfo2
import app.transfer3.ActiveTransfer2
import com.garmin.device.filetransfer.core.util.CoreTransferException
import filetransfer.ConnectionHandler
import filetransfer.FileInfo
import filetransfer.FileTransferManager
import filetransfer.FlagsUpdateEvent
import filetransfer.ResourceUpdateEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The file-transfer core of one connected device: it keeps the device's transfer queue, fills it
 * through the agents of the installed configuration (syncRequester), takes the next item by
 * priority, hands it to the agents and reports each finished batch to TransferHelper's listeners.
 * TransferHelper creates one per device with the file-transfer flag.
 */
class CoreTransferManager(
    transferHelper: TransferHelper,
    @JvmField val device: DeviceInfo2
) : ConfigHolder(transferHelper), SyncSession, ConnectionHandler {

    companion object {
        /** The type of a batch that nothing more specific asked for. */
        @JvmField
        val defaultPriority: TransferType = TransferType.AUTOMATIC_STANDARD

        /** A sync request waits this long for the queue to fill, as long as awaitPopulateQueue. */
        private const val AWAIT_SYNC_MILLIS = 300000L

        /**
         * Tells every agent that listens to transfers that the device's transfers are finished;
         * an agent that throws is logged and the others are still told.
         */
        @JvmStatic
        suspend fun finishAgents(manager: CoreTransferManager) {
            for (listener in manager.getPendingTransfers()) {
                try {
                    listener.onTransferFinished(manager.device)
                } catch (e: Exception) {
                    manager.logger.warn("${listener.getName()} failed onTransferFinished: ${e.message}")
                }
            }
        }
    }

    val helper: TransferHelper
        get() = transferHelper

    val connectionId: String = device.connectionId

    @JvmField
    val logger: Logger = LoggerFactory.getLogger("CFT#CoreTransferManager@$connectionId")

    @JvmField
    val coroutineScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("CoreTransferManager@$connectionId"))

    /** Set while a sync was asked for before the device finished connecting. */
    val syncRequested = AtomicBoolean(false)

    internal val activeSession = AtomicReference<ActiveTransfer2?>(null)

    /** The device's file transfer handler while it is connected. */
    @Volatile
    var connection: Any? = null

    val transferStore = TransferQueue(TransferHost(this, device))

    val syncRequester = AgentQueueHelper(transferStore, device, this, coroutineScope)

    /** Runs the queued transfers that syncRequester starts. */
    val transferRunner = DeviceTransferRunner(this)

    val throttler = TransferThrottler()

    val batchQueue: Lazy<PollingController> = lazy { PollingController() }

    val schedulerData: TransferScheduler by lazy { getConfig().getProgress() }

    private val nextItemLock = Mutex()

    /**
     * The configured agents that listen to transfers (started, paused, resumed, finished).
     */
    fun getPendingTransfers(): ArrayList<TransferListener> {
        val config = getConfig()
        val result = ArrayList<TransferListener>()
        for (agent in config.syncAgents) {
            if (agent is TransferListener) result.add(agent)
        }
        for (agent in config.transferAgents) {
            if (agent is TransferListener) result.add(agent)
        }
        return result
    }

    /**
     * Queues a new item and tries to start it.
     */
    fun enqueueNewItem(item: TransferItem) {
        transferStore.enqueue(item)
        logger.info("enqueueNewItem: ${item.metadata.id}")
        startNextItem("new item ${item.metadata.id}")
    }

    /**
     * Takes the next item of the queue (the highest priority first) and starts the transfers of
     * its direction; with nothing left, the running batch is completed. onDone runs afterwards in
     * either case.
     */
    @JvmOverloads
    fun startNextItem(reason: String, onDone: (suspend CoroutineScope.() -> Unit)? = null) {
        logger.debug("startNextItem: $reason")
        coroutineScope.launch {
            nextItemLock.withLock {
                val next = TransferQueue.takeNext(transferStore, null)
                if (next == null) {
                    val type = throttler.currentType
                    if (type != null) {
                        completeBatch(type)
                    }
                } else {
                    if (throttler.currentType == null) {
                        getPendingTransfers().forEach {
                            try {
                                it.onTransferStarted(device)
                            } catch (e: Exception) {
                                logger.warn("${it.getName()} failed onTransferStarted: ${e.message}")
                            }
                        }
                        helper.listeners.onSaveResult(BatchTransfer(device, next.transferType, OperationResult.STARTED))
                    }
                    throttler.begin(next.transferType)
                    syncRequester.startTransfers(next.metadata.direction)
                }
            }
            onDone?.invoke(this)
        }
    }

    /**
     * Ends the batch of the given type: the finished and failed items leave the queue, and the
     * batch result goes to TransferHelper's listeners.
     */
    fun completeBatch(type: TransferType) {
        if (!throttler.finish(type)) {
            return
        }
        val (completed, failed) = transferStore.drainResults()
        val event = when {
            failed.isNotEmpty() -> OperationResult.FAILURE
            completed == 0 -> OperationResult.NO_ITEMS
            else -> OperationResult.SUCCESS
        }
        logger.info("completeBatch($type): $event, completed=$completed, failed=${failed.size}")
        helper.listeners.onSaveResult(
            BatchTransfer(device, type, event, null, failed, completed + failed.size, connection != null)
        )
        coroutineScope.launch { finishAgents(this@CoreTransferManager) }
    }

    /**
     * The device has finished connecting: the queue is filled and the next item started.
     */
    suspend fun finishConnect() {
        ConnectDeviceTask(this).invoke()
    }

    /**
     * Fails every queued item with the given result (a lost connection, for example) and stops the
     * active transfer.
     */
    fun cancelAllPending(reason: String, result: AgentResult) {
        logger.info("cancelAllPending: $reason")
        val ids = synchronized(transferStore.pending) { transferStore.pending.keys.toList() }
        for (id in ids) {
            transferStore.applyResult(id, result)
        }
        activeSession.getAndSet(null)?.job?.cancel()
    }

    /**
     * Stops all work of this device; the manager is not used again.
     */
    fun close(reason: String) {
        logger.info("close: $reason")
        activeSession.getAndSet(null)?.job?.cancel()
        coroutineScope.cancel(reason)
    }

    // SyncSession

    /** The type of the running batch; null while no batch runs. */
    override fun priority(): TransferType? = throttler.currentType

    override fun isSyncEnabled(): Boolean = true

    /**
     * Fills the queue for the options, starts the next item and waits for the batch result of this
     * device. With nothing to transfer no batch starts, and the result is NO_ITEMS.
     */
    override suspend fun sync(options: SyncOptions?): BatchTransfer {
        val syncOptions = options ?: SyncOptions()
        val type = syncOptions.customTransferType ?: defaultPriority
        val result = CompletableDeferred<BatchTransfer>()
        val listener = object : SaveStatusListener {
            override fun onSaveResult(batchTransfer: BatchTransfer) {
                if (batchTransfer.device.connectionId == connectionId && batchTransfer.event != OperationResult.STARTED) {
                    result.complete(batchTransfer)
                }
            }

            override fun onSaveStatusChange(batchProgress: BatchProgress?) {}

            override fun onFileTransferProgress(fileTransferProgress: FileTransferProgress?) {}

            override fun onFileTransferStatusChange(fileTransfer: FileTransfer?) {}
        }
        helper.addListener(listener)
        try {
            RequestSyncCoroutine(AWAIT_SYNC_MILLIS, syncOptions, this) {
                if (throttler.currentType == null) {
                    result.complete(BatchTransfer(device, type, OperationResult.NO_ITEMS, connected = connection != null))
                }
            }.run()
            return result.await()
        } finally {
            helper.removeListener(listener)
        }
    }

    override suspend fun requestSyncWithoutOptions(): BatchTransfer = sync(null)

    /**
     * Whether a sync without options is worth asking for (the background workers ask under their
     * tag): only while an item of the queue may be retried now.
     */
    fun shouldAttemptSync(tag: String, options: SyncOptions?): Boolean =
        transferStore.hasEligibleItem(Int.MIN_VALUE, null, false)

    override fun launchSync(options: SyncOptions, onResult: (OperationResult, CoreTransferException?) -> Unit) {
        coroutineScope.launch {
            val batch = sync(options)
            onResult(batch.event, batch.failure)
        }
    }

    override fun launchSyncWithCallback(options: SyncOptions, onResult: (BatchTransfer) -> Unit) {
        coroutineScope.launch { onResult(sync(options)) }
    }

    override fun cancelSync() {
        cancelAllPending(
            "cancelSync",
            AgentResult(ResultStatus.NON_BLOCKING_FAILURE, CoreTransferException(ErrorCode.CANCELLED_BY_APP, "Sync cancelled", null))
        )
    }

    /**
     * Reads the device XML through the configured DeviceXmlAgent; the listener is told of the
     * transfer's progress.
     */
    override suspend fun startSync(pullOnly: Boolean, listener: FileTransferListener?): Pair<Serializable?, Nothing?> {
        val config = getConfig()
        val agent = (config.transferAgents + config.syncAgents).filterIsInstance<DeviceXmlAgent>().firstOrNull()
            ?: throw CoreTransferException(ErrorCode.AGENT_INTERNAL_ERROR, "No DeviceXmlAgent configured", null)
        if (listener != null) {
            agent.addListener(device, listener)
        }
        return Pair(agent.fetchTransferData(device).first, null)
    }

    /** Clears the given flags of the device file with the given id. */
    override suspend fun onDataReceived(deviceId: UUID, fileTransfers: List<*>) {
        val client = (connection as? FileTransferManager)?.protobuf
            ?: throw CoreTransferException(ErrorCode.DEVICE_NOT_CONNECTED, "No file transfer connection", null)
        client.modifyFlags(deviceId, emptyList(), fileTransfers.filterIsInstance<UUID>())
    }

    // ConnectionHandler: what the device's FileTransferManager reports

    /** The device is ready for file transfer: the session starts as after a connect. */
    override fun onConnectionReady() {
        coroutineScope.launch { TransferSessionStartAction(this@CoreTransferManager)() }
    }

    /** The device announced new items; the next item is taken at once. */
    override fun onItemsAdded(items: List<FileInfo>) {
        startNextItem("onNewItemsAvailable(NO_DELAY, ${items.firstOrNull()?.id})")
    }

    override fun modifyFlags(event: FlagsUpdateEvent) {
        logger.debug("modifyFlags: $event")
    }

    /** The device's transfer resources changed; the next item is taken on the batch queue. */
    override fun notifyResourceUpdate(event: ResourceUpdateEvent) {
        coroutineScope.launch {
            batchQueue.value.runWithTimeout(750L) { startNextItem(event.toString()) }
        }
    }

    /** The sync button on the device was pressed: the device is synced without options. */
    override suspend fun onSyncButton() {
        requestSyncWithoutOptions()
    }
}
