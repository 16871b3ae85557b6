/*
 * DownloadAgent asks the server for a device's pending messages and turns each one that passes its
 * filters into file metadata paired with a lazy data source. It caches that list per connection
 * id. refreshDownloadList2 can run a firmware check first, then re-lists the files, cancels cached
 * items that are no longer listed, and queues every current item on the connection's transfer
 * manager. When a transfer ends, handleFailure sends an ACK, and a successful ACK removes the item
 * from the cache. Every access to the shared cache map is synchronized on the map itself; helper
 * must be set through setCallback before any server call.
 */
package app.filetransfer4

import app.filetransfer.CheckMode
import app.filetransfer.CoreTransferManager
import app.filetransfer.ErrorCode
import app.filetransfer.SyncHost
import app.filetransfer.TransferHelper
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer2.RetryableTransfer
import app.filetransfer2.TransferCanceller
import app.filetransfer2.TransferListener
import app.filetransfer2.TransferResult
import app.rensalia.proto.DeviceInfo2
import app.handler.MultiRoleHandler
import helpers.agentConfig
import app.transfer.TransferSource
import app.transfer.FileMetadata
import app.transfer.LazyDataSource
import app.transfer.TransferDirection
import app.transfer.TransferRequests
import app.transfer.UrlDataSource
import app.util.handleDefaultFailure
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.sync.gc.exception.ServerException
import devicesync3.DeviceMessageLogger
import devicesync3.TransferUtil
import messages.Message2
import messages.MessageListResponse
import messages.ServerFailure
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import transfer.gcft.SoftwareFileTransfer
import web.UrlSource
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException

class DownloadAgent : RetryableTransfer, TransferListener {

    /**
     * Assigned only through setCallback; reading it earlier throws, which checkForSoftwareUpdates2
     * catches and logs but listFiles and sendAck pass on to their callers.
     */
    lateinit var helper: SyncHost

    private val defaultPriority: TransferResult = TransferResult.STANDARD
    /**
     * Per-data-type priorities from the companion object, exposed unchanged by getOptions.
     */
    private val priorityMap: Map<String, TransferResult> = perDataTypePriority
    /**
     * Called in listFiles with the device and the message's data type; a message goes on only when
     * this returns true, or when it is a software update and the check mode is FORCED.
     */
    private val fileFilter: (DeviceInfo2, String) -> Boolean = AlwaysTrueFunction
    /**
     * Holds the canceller given to setErrorHandler; while it is null, refreshDownloadList2 stops
     * before listing or queuing anything.
     */
    private val cancellerRef: AtomicReference<TransferCanceller?> = AtomicReference<TransferCanceller?>(null)
    private val logger: Logger = LoggerFactory.getLogger("GCFT#DownloadAgent")
    /**
     * Maps a connection id to the items from the last listing that have not yet been ACKed
     * successfully; guarded by synchronizing on this map.
     */
    private val filesByConnection: HashMap<String, ArrayList<Pair<FileMetadata, LazyDataSource>>> = hashMapOf()
    private val pathHelper: MultiRoleHandler = MultiRoleHandler("GCFT#")

    override fun getName(): String? {
        return "GCDownloadAgent"
    }

    override fun setCallback(helper: TransferHelper) {
        this.helper = helper
    }

    override fun setErrorHandler(transfer: TransferCanceller?) {
        // The compare-and-set succeeds only while the reference is null, so the first canceller
        // stored is kept: once a value is present the loop ends without replacing it.
        while (!this.cancellerRef.compareAndSet(null, transfer) && this.cancellerRef.get() == null) {
        }
    }

    override fun getOptions(): Map<String, TransferResult> {
        return this.priorityMap
    }

    override fun getRetryPolicy(): TransferResult {
        return this.defaultPriority
    }

    override fun shouldRetry(device: DeviceInfo2, metadata: FileMetadata): Boolean {
        // Ad hoc files are never retried, whether or not they are cached.
        if (metadata.isAdHoc()) {
            return false
        }
        // Returns true only when the connection's cached list holds an item with the same id; a
        // missing entry or an empty list gives false.
        synchronized(filesByConnection) {
            val knownFiles: ArrayList<Pair<FileMetadata, LazyDataSource>>? = filesByConnection.get(device.connectionId)
            var z: Boolean
            if (knownFiles != null) {
                val collection: Collection<Pair<FileMetadata, LazyDataSource?>?> = knownFiles
                if (!collection.isEmpty()) {
                    z = false
                    val it: Iterator<Pair<FileMetadata, LazyDataSource?>?> = knownFiles.iterator()
                    while (it.hasNext()) {
                        if (it.next()!!.component1().id == metadata.id) {
                            z = true
                            continue
                        }
                    }
                    return z
                }
            }
            return false
        }
    }

    /**
     * With allowEmpty true, listFiles returns a copy of the cached list when there is one, instead
     * of asking the server.
     */
    override suspend fun retryTransfer(device: DeviceInfo2, allowEmpty: Boolean): List<Pair<FileMetadata, LazyDataSource>> {
        return listFiles(device, allowEmpty)
    }

    override suspend fun handleFailure(device: DeviceInfo2, file: FileMetadata, error: CoreTransferException?) {
        sendAck(device, file, error)
    }

    /**
     * Sorts a failed transfer into a more specific result, or hands it to the default handling and
     * returns null.
     */
    override fun mergeState(device: DeviceInfo2, metadata: FileMetadata, exception: AgentResult): AgentResult? {
        val transferException: CoreTransferException? = exception.exception
        if (transferException == null) {
            handleDefaultFailure(device, metadata, exception)
            return null
        }
        // Walks the cause chain, starting below the top exception, until it finds a
        // ServerException that carries a failure; fe stays null if the chain ends first.
        var childCause: Throwable? = transferException.cause
        var fe: ServerFailure? = null
        while (true) {
            if (childCause == null) {
                fe = null
                break
            }
            fe = (childCause as? ServerException)?.failure
            if (fe != null) {
                break
            }
            childCause = childCause.cause
        }
        // Missing server content is never retried. Any other failure is raised to
        // FILE_TYPE_BLOCKING_FAILURE when the file has active ids; for example, a failed
        // "FIT_TYPE_5" file gets the skipped-types set from getActiveIds, so it is marked
        // blocking.
        return if (fe == ServerFailure.CONTENT_DOES_NOT_EXIST) {
            AgentResult(
                ResultStatus.NO_RETRY_FAILURE,
                transferException
            )
        } else if (exception.status.isFailure && exception.status != ResultStatus.FILE_TYPE_BLOCKING_FAILURE && getActiveIds(device, metadata).isNotEmpty()) {
            AgentResult(
                ResultStatus.FILE_TYPE_BLOCKING_FAILURE,
                transferException
            )
        } else {
            handleDefaultFailure(device, metadata, exception)
            null
        }
    }

    override fun onTransferStarted(device: DeviceInfo2) {
        // Dropping the cache makes the next cached listFiles call go to the server, and
        // shouldRetry answers false for this connection until a new listing is made.
        synchronized(filesByConnection) {
            filesByConnection.remove(device.connectionId)
        }
    }

    override fun onTransferPaused(device: DeviceInfo2) {
    }

    override fun onTransferResumed(device: DeviceInfo2) {
    }

    override fun onTransferFinished(device: DeviceInfo2) {
    }

    override suspend fun getState(transfer: DeviceInfo2) {
    }

    suspend fun refreshDownloadList2(device: DeviceInfo2, isSync: Boolean) {
        if (isSync) {
            checkForSoftwareUpdates2(device, true)
        }
        // The firmware check above still runs even when no canceller has been stored yet.
        val provider: TransferCanceller = cancellerRef.get() ?: return
        logger.debug("refreshDownloadList(" + TransferUtil.deviceKey(device) + ")")
        // listFiles later stores a new list object instead of clearing the old one, so this
        // reference keeps the earlier items to compare against.
        var previousItems: List<Pair<FileMetadata, LazyDataSource>>? = synchronized(filesByConnection) {
            filesByConnection[device.connectionId]
        }
        val currentItems: List<Pair<FileMetadata, LazyDataSource>> = this.listFiles(device, false)
        if (previousItems != null) {

            // Cancels items that have disappeared: if the previous ids were {A, B} and the current
            // ids are {B, C}, only A is cancelled, with CANCELLED_BY_APP.
            val ids = currentItems.map{ it.first.id }
            val missingItems = previousItems.filter{ !ids.contains(it.first.id) }
            for ((metadata, _) in missingItems) {
                provider.cancelTransfer(
                    device.connectionId,
                    metadata.id,
                    CoreTransferException(ErrorCode.CANCELLED_BY_APP, "Cancelled by agent", null)
                )
            }
        }

        for ((metadata, dataSource) in currentItems) {
            // Items are skipped when no transfer manager exists for the connection; the lookup is
            // repeated for each item.
            val manager = provider.agentProvider(device.connectionId) as CoreTransferManager? ?: continue
            // The priority is worked out per item from the agent, the manager's device and the
            // file metadata.
            val agentPriority = TransferUtil.getAgentPriority(provider.agent, manager.device, metadata)
            manager.enqueueNewItem(
                TransferRequests.createStreamTransfer(
                    metadata,
                    dataSource,
                    agentPriority,
                    TransferSource.DOWNLOAD_AGENT,
                    app.polling.SystemClock
                )
            )
        }
    }

    suspend fun checkForSoftwareUpdates2(device: DeviceInfo2, forceRefresh: Boolean) {
        try {
            logger.debug("checkForSoftwareUpdates(" + TransferUtil.deviceKey(device) + ")")
            // With no session for the connection, the check ends quietly.
            val session = this.helper.createSession(device.connectionId) ?: return
            // The first element of the sync result is taken as the version bytes; when it is null,
            // no firmware check is made.
            val versions = session.startSync(true, null).first as ByteArray?
            if (versions != null) {
                val update: Boolean = device.configurationFlags.contains(20)
                // The result of the firmware check is not used here; only an exception changes the
                // flow.
                agentConfig(this.helper).syncRetrofitDelegate.checkFirmwareUpdate(
                    device.unitId,
                    versions,
                    update,
                    forceRefresh,
                    "5.1.0"
                )
            }
        } catch (th: Throwable) {
            // Cancellation is rethrown so that cancelling the coroutine still stops the caller.
            if (th is CancellationException) throw th
            // Every other failure is logged, never rethrown, so the download list refresh that
            // follows still runs. The status code is added when one is present.
            logger.error(
                "Failed SoftwareUpdate check: " + ((th as? UrlSource)
                    ?.value()?.let { "${th.message}, code=$it" } ?: th.message)
            )
        }
    }

    suspend fun listFiles(device: DeviceInfo2, allowEmpty: Boolean): ArrayList<Pair<FileMetadata, LazyDataSource>> {

        // Initialize variable
        val fileList = ArrayList<Pair<FileMetadata, LazyDataSource>>()

        // Returns a copy of the cached list. Only a missing entry, not an empty
        // one, falls through to a server fetch.
        if (allowEmpty) {
            synchronized(filesByConnection) {
                val files = filesByConnection.get(device.connectionId)
                if (files != null) {
                    logger.debug("listFiles reports {} cached files", files.size)
                    return ArrayList(files)
                }
            }
        }

        // Device details are collected into a map and sent along with the message request.
        val map = TransferUtil.buildDeviceInfoMap(device)

        // Download DEVICE_MESSAGES from server
        val resp = agentConfig(this.helper).syncRetrofitDelegate
            .getDeviceMessages(device.unitId, "5.1.0",map)
        // When the response fails, fileList stays empty, and the cache below is still replaced by
        // an empty list for this connection.
        if (resp.isSuccessful
        ) {
            val instance = MessageListResponse()
            // The body is parsed as JSON text; a parse error leaves listFiles with an exception
            // before the cache is touched.
            val responseStr = resp.body.toString()
            instance.parseJson(JSONObject(responseStr))
            // A null message list is treated as empty.
            val messageList =  instance.messages ?: ArrayList()
            DeviceMessageLogger.logDeviceMessages(
                logger,
                messageList,
                "GC RAW LIST OF DEVICE MESSAGES IN THE QUEUE",
                device
            )

            // Walks the registered agents without using them
            for (agent in agentConfig(helper).agents) {
            }

            val checkMode = agentConfig(helper).softwareUpdateMode

            // Transport type 2 is chosen when the connection id equals the device's BTC MAC
            // address, otherwise 1; the restriction check below depends on it.
            val transportType = if (device.connectionId == device.btcMacAddress) 2 else 1
            val filteredMessages = ArrayList<Message2>()
            // This only logs; software updates are actually dropped in the loop below.
            if (checkMode == CheckMode.BLOCKED && messageList.isNotEmpty() && messageList.any { msg ->
                    val dataType: String = msg.deviceXmlDataType?.toString() ?: "software-update"
                    "software-update" == dataType
                }) {
                logger.debug("filterDownloadList: SoftwareUpdateMode is BLOCK, updates will NOT be downloaded")
            }

            for (msg in messageList) {
                // Messages with no data type are treated as software updates, here and in the
                // second pass.
                val fname = msg.deviceXmlDataType?.toString() ?: "software-update"
                val isSoftwareUpdate = "software-update" == fname

                if (fileFilter(device, fname) || (isSoftwareUpdate && checkMode == CheckMode.FORCED)) {
                    //# Transport type check (BLE/BTC)
                    val allowedConnections = msg.metaData?.deliveryRestrictions
                    // On transport 1, either "BLE" or "BTC" in the restrictions drops the file; on
                    // transport 2, only "BTC" does. For example, restrictions ["BLE"] drop a file
                    // on transport 1 but not on 2.
                    if (allowedConnections != null && allowedConnections.isNotEmpty()) {
                        if (transportType == 1) {
                            if (allowedConnections.contains("BLE")) {
                                logger.debug("isFileAllowedForConnection: File " + msg.getMessageId() + " is restricted over BLE")
                                continue
                            }
                            if (allowedConnections.contains("BTC")) {
                                logger.debug("isFileAllowedForConnection: File " + msg.getMessageId() + " is restricted over BTC")
                                continue
                            }
                        } else if (transportType == 2 && allowedConnections.contains("BTC")) {
                            logger.debug("isFileAllowedForConnection: File " + msg.getMessageId() + " is restricted over BTC")
                            continue
                        }
                    }

                    // A software update is kept only when the mode is neither BLOCKED nor null,
                    // the download path is not empty, and the joined URL passes checkUrlExists.
                    if (isSoftwareUpdate) {
                        if (checkMode == CheckMode.BLOCKED || checkMode == null) {
                            continue
                        }

                        val p: String? = msg.getDownloadPath()
                        val n: String? = msg.getFileName()

                        if (p.isNullOrEmpty()) {
                            logger.warn("isValidSoftwareUpdate(" + msg.getMessageId() + ") missing both serverPath and deviceXmlDataType")
                            continue
                        }
                        val urlStr: String? = MultiRoleHandler.joinUrl(p, n)
                        if (urlStr == null || !pathHelper.checkUrlExists(0, urlStr)) {
                            continue
                        }
                    }

                    filteredMessages.add(msg)
                }
            }

            // The second pass builds metadata and a data source for each message; messages that
            // get no source are noted here and removed afterwards, so the filtered log shows only
            // what was kept.
            val skippedIds = HashSet<Long>()
            if (!filteredMessages.isEmpty()) {
                for (msg in filteredMessages.toList()) {
                    val props: MutableMap<String, String> = mutableMapOf()
                    val cleanPathOnDevice = msg.metaData?.path?.trim()
                    val cleanFileNameOnDevice = msg.metaData?.filenameOnDevice?.trim()

                    val joinedPath: String? = MultiRoleHandler.joinUrl(cleanPathOnDevice, cleanFileNameOnDevice)

                    joinedPath?.let {
                        // The device path is stored only when joinUrl returns a value; the
                        // software-update branch below depends on it.
                        props["PATH_ON_DEVICE_PROPERTY_KEY"] = it
                    }

                    props["CONNECT_MESSAGE_ID_PROPERTY_KEY"] = msg.getMessageId().toString()
                    // The UUID packs the file size into the high bits and the message id into the
                    // low bits; sendAck reads the id back. Size 1024 with id 77 gives UUID(1024,
                    // 77), and the ACK is sent for 77.
                    val id = UUID(msg.getFileSize(), msg.getMessageId())
                    var dataType = msg.deviceXmlDataType?.toString()
                    dataType = if (dataType != null) dataType else "software-update"
                    val fileSize: Long = msg.getFileSize()
                    val metaData = FileMetadata(
                        id,
                        dataType,
                        TransferDirection.PHONE_TO_DEVICE,
                        fileSize,
                        properties = props
                    )

                    val isSoftwareUpdate: Boolean? = ("software-update" == dataType)
                    val fileSource: UrlDataSource?

                    fileSource = if (isSoftwareUpdate == true) {
                        val pathOnDevice = metaData.properties["PATH_ON_DEVICE_PROPERTY_KEY"] as String?

                        if (!pathOnDevice.isNullOrEmpty()) {
                            SoftwareFileTransfer(device, msg, metaData)
                        } else {
                            logger.warn("createDataSource(" + msg.getMessageId() + ") missing both deviceXmlDataType and path/fileNameOnDevice")
                            null
                        }
                    } else if (!msg.getMessageUrl().isNullOrEmpty()) {
                        MessageFileDownloader(device, msg, metaData)
                    } else {
                        val p: String? = msg.getDownloadPath()
                        val n: String? = msg.getFileName()
                        val swUrl: String? = MultiRoleHandler.joinUrl(p, n)

                        val isPathExisted: Boolean? = swUrl != null && pathHelper.checkUrlExists(0, swUrl)

                        if (isPathExisted == true) {
                            SoftwareFileTransfer(device, msg, metaData)
                        } else {
                            logger.warn("createDataSource(" + msg.getMessageId() + ") missing both messageUrl and serverPath")
                            null
                        }
                    }

                    if (fileSource != null) {
                        fileList.add(Pair(metaData, fileSource))
                    } else {
                        skippedIds.add(msg.getMessageId())
                    }
                }
            }
            // Takes out the messages whose source could not be built, so the count compared below
            // matches fileList.
            filteredMessages.removeIf { skippedIds.contains(it.getMessageId()) }
            // The filtered list is logged only when filtering dropped at least one message.
            if (messageList.size != filteredMessages.size) {
                DeviceMessageLogger.logDeviceMessages(
                    logger,
                    filteredMessages,
                    "GC FILTERED LIST OF DEVICE MESSAGES IN THE QUEUE",
                    device
                )
            } else {
                logger.info(
                    "GC FILTERED LIST OF DEVICE MESSAGES IN THE QUEUE: " + device.deviceName + "-" + device.connectionId + ": \nNothing filtered"
                )
            }
        }

        // The cache gets its own list with the same pairs, so later changes to the returned list
        // do not change the cache.
        synchronized(filesByConnection) {
            filesByConnection.put(device.connectionId, ArrayList<Pair<FileMetadata, LazyDataSource>>())
            val pendingItems: ArrayList<Pair<FileMetadata, LazyDataSource>>? = filesByConnection.get(device.connectionId)
            pendingItems?.addAll(fileList)
        }
        return fileList
    }

    suspend fun sendAck(device: DeviceInfo2, metadata: FileMetadata, error: CoreTransferException?) {
        //find message to ACK by matching the metadata.id (contains the Connect message ID)
        val item: Pair<FileMetadata, LazyDataSource>? =
            synchronized(filesByConnection) {
                // Finds the cached item by metadata id; if the cache was cleared or the item was
                // already ACKed, no ACK is sent.
                filesByConnection[device
                    .connectionId]?.firstOrNull { it.first.id == metadata.id }
            }
        if (item == null) return
        //send ACK

        val status = if (error != null) "error_sync" else "received"

        // Recovers the message id that listFiles put in the UUID's low bits.
        val messageID: Long = metadata.id.leastSignificantBits

        val response = agentConfig(this.helper).syncRetrofitDelegate.ackDeviceMessage(
            device.unitId,
            messageID,
            status,
            "5.1.0"
        )

        // A successful ACK removes the item, so shouldRetry then answers false for it and a
        // repeated ACK is skipped. On failure the item stays cached and a ServerException carrying
        // the HTTP status is thrown.
        if (response.isSuccessful) {
            synchronized(filesByConnection) {
                filesByConnection[device.connectionId]?.remove(item)
            }
        } else {
            this.logger.error("Error sending ACK message for message ID [ " + messageID + "].")
            val serverFailure: ServerFailure = ServerFailure.UNEXPECTED_SERVER_RESPONSE
            val statusCode: Int = response.statusCode
            throw ServerException(serverFailure, "Error sending ACK", statusCode = statusCode)
        }
    }

    /**
     * For the skipped file types this returns the whole skipped-types set, otherwise the lazily
     * computed descriptor value; mergeState treats any non-empty result as a reason to block the
     * file type.
     */
    override fun getActiveIds(device: DeviceInfo2, metadata: FileMetadata): Set<String> {

        if (skippedFileTypes.contains(metadata.dataType)) {
            return skippedFileTypes
        }

        return metadata.lazyDescriptor.value
    }

    companion object {
        /**
         * Data types missing from this map get no entry; getRetryPolicy gives the STANDARD default
         * separately.
         */
        val perDataTypePriority: Map<String, TransferResult> = mapOf(
            "software-update" to TransferResult.SILENT,
            "FIT_TYPE_4" to TransferResult.PREFERRED,
            "FIT_TYPE_41" to TransferResult.PREFERRED,
        )

        /**
         * Files of these data types always report active ids through getActiveIds.
         */
        val skippedFileTypes: Set<String> = setOf(
            "FIT_TYPE_5",
            "FIT_TYPE_7",
        )
    }
}
