package app.sync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.devicesync.DeviceSyncHandler2
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import com.garmin.gfdi.file.FileException
import kotlinx.coroutines.launch
import messages.Message2
import messages.MessageListResponse
import org.json.JSONObject
import sync.SyncInitializer
import java.io.File

/**
 * Session that reads the device's download queue from the server (its device messages), saves
 * each queued file to the device and acknowledges it on the server. prepare fills itemIds with
 * the queued messages that [downloadBitMask] asks for; execute sends them one at a time, in queue
 * order. A failed item counts as a partial failure and the next item still runs.
 */
class DeviceSyncDownload(
    context: Context,
    downloadService: SyncCallback?,
    syncCallback: SyncCallback,
) : SyncSession(context, "DeviceSyncDownload", syncCallback) {

    /** Saves the files to the device; the sync callback when no service is given. */
    @JvmField
    val downloadService: SyncCallback = downloadService ?: syncCallback

    /** One bit per message type number; a message type whose bit is clear is not downloaded. */
    @JvmField
    var downloadBitMask: Long = 0L

    @JvmField
    var progressVisibility: ProgressVisibility? = null

    /** "Force", "Normal" or "Block"; a blocked run skips software updates. */
    @JvmField
    var executionReason: String? = null

    /** True while the item being sent is a software update. */
    @JvmField
    var processingSoftwareUpdate: Boolean = false

    /** The outcome of an app install on the device; status 0 means none was reported. */
    @JvmField
    val installStatus = InstallStatus()

    /** Items of this run that could not be fetched or saved. */
    @JvmField
    var partialFailureCount: Int = 0

    class InstallStatus {
        @JvmField
        var statusCode: Int = 0

        @JvmField
        var appMessageUrl: String? = null

        @JvmField
        var appMessageName: String? = null
    }

    override fun getPreparedAction(): String = ACTION_DOWNLOAD_PREPARED

    override fun getExecutedAction(): String = ACTION_DOWNLOAD_EXECUTED

    @Synchronized
    override fun prepare() {
        log.trace("prepare: begin")
        setExecutionState(ExecutionPhase.PREPARING)
        // Counters and itemIds are cleared before refilling, so totals cover only this run.
        resetUploadCounters()
        itemIds.clear()
        pruneItems()
        partialFailureCount = 0
        processingSoftwareUpdate = false
        val unitId = getUnitId()
        val server = SyncInitializer.getScopeHolder()
        server.scope.launch {
            val messages = try {
                val response = server.client.getDeviceMessages(unitId, null, emptyMap())
                val error = response.getException()
                if (error != null) {
                    failDownloadWithException(SyncFailureCode.DOWNLOAD_QUEUE_BROWSE_FAILED, error)
                    return@launch
                }
                MessageListResponse().apply { parseJson(JSONObject(response.body as String? ?: "{}")) }
                    .messages.orEmpty().sorted()
            } catch (e: Exception) {
                failDownloadWithException(SyncFailureCode.INVALID_MESSAGE_DOWNLOAD_RESPONSE, e)
                return@launch
            }
            synchronized(this@DeviceSyncDownload) {
                for (message in messages) {
                    val type = message.messageType ?: continue
                    if (!isRequested(type)) continue
                    val item = TransferItem(message.getMessageId(), type, message.getDownloadPath() ?: message.getMessageUrl(), message.getMessageName())
                    item.fileName = message.getFileName()
                    item.fileSize = message.getFileSize()
                    val key = "DL_" + unitId + "_" + message.getMessageId()
                    items[key] = item
                    itemIds.add(key)
                    if (item.fileSize > 0L) {
                        addTotalFileSize(item.fileSize)
                    }
                }
                setUploadTotalFileCount(itemIds.size)
            }
            notifyDownloadPrepared(null)
        }
        log.trace("prepare: end")
    }

    /** Whether [downloadBitMask] asks for the type, and a blocked run leaves out software updates. */
    private fun isRequested(type: MessageType): Boolean {
        if (type == MessageType.SOFTWARE_UPDATE && TextUtils.equals(executionReason, "Block")) {
            return false
        }
        return (downloadBitMask shr type.number) and 1L == 1L
    }

    /**
     * An empty itemIds list ends the run at once: with prepare's failure if it failed, or else as
     * nothing to do. Otherwise the first item is sent.
     */
    @Synchronized
    override fun execute() {
        log.trace("execute: begin")
        setExecutionState(ExecutionPhase.EXECUTING)
        if (itemIds.isEmpty()) {
            if (isFailed()) {
                notifyDownloadExecuted(getFailureDetail())
            } else {
                setResultState(SyncResultCode.SUCCESSFUL_NOTHING_TO_DO)
                notifyDownloadExecuted(null)
            }
        } else {
            log.debug("execute: Transferring the following messages TO remote device=$itemIds")
            sendNextItem()
        }
        log.trace("execute: end")
    }

    /** Fetches the first queued item from the server and hands it to the device. */
    private fun sendNextItem() {
        val key = synchronized(this) { itemIds.firstOrNull() }
        if (key == null) {
            setResultState(SyncResultCode.SUCCESSFUL)
            notifyDownloadExecuted(null)
            return
        }
        val item = items[key] ?: return onItemDone(key, false)
        processingSoftwareUpdate = item.messageType == MessageType.SOFTWARE_UPDATE
        val server = SyncInitializer.getScopeHolder()
        server.scope.launch {
            try {
                val url = item.messageUrl
                if (TextUtils.isEmpty(url)) {
                    throw IllegalStateException("no file url for message " + item.deviceMessageId)
                }
                val response = server.client.getBinaryFile(getUnitId(), url!!, null, emptyMap())
                response.getException()?.let { throw it }
                val dir = File(context.cacheDir, "downloads").apply { mkdirs() }
                val name = item.fileName ?: ("message_" + item.deviceMessageId)
                val body = response.body
                File(dir, name).writeBytes(body as? ByteArray ?: (body as String? ?: "").toByteArray())
                item.fileDir = dir.absolutePath
                item.fileName = name
                (downloadService as DeviceGdiProxy).saveFile(
                    getMacAddress(),
                    item.deviceMessageId.toString(),
                    item.fileDir,
                    item.fileName,
                    item.fileType,
                    item.fileSubType,
                    item.devicePath,
                    DeviceSyncHandler2(SAVE_LISTENER_KIND, this@DeviceSyncDownload, false, item),
                )
            } catch (e: Exception) {
                log.warn("sendNextItem: failed for $item", e)
                onItemDone(key, false)
            }
        }
    }

    /** The device stored [item]: the server hears that the message was received, then the next runs. */
    fun onItemSaved(item: TransferItem) {
        val key = keyOf(item) ?: return
        // uploadMark holds the bytes of the items already sent, as on the upload side.
        synchronized(this) {
            if (item.fileSize > 0L) {
                uploadMark += item.fileSize
            }
            uploadCumulativeFileSize = uploadMark
        }
        val server = SyncInitializer.getScopeHolder()
        server.scope.launch {
            try {
                server.client.ackDeviceMessage(getUnitId(), item.deviceMessageId, "", null)
            } catch (e: Exception) {
                log.warn("onItemSaved: acknowledging ${item.deviceMessageId} failed", e)
            }
            onItemDone(key, true)
        }
    }

    /** The device refused [item]; it counts as a partial failure. */
    fun onItemFailed(item: TransferItem, e: FileException) {
        log.warn("onItemFailed: $item", e)
        onItemDone(keyOf(item) ?: return, false)
    }

    private fun keyOf(item: TransferItem): String? = items.entries.firstOrNull { it.value === item }?.key

    private fun onItemDone(key: String, saved: Boolean) {
        synchronized(this) {
            itemIds.remove(key)
            items.remove(key)
            if (!saved) {
                partialFailureCount++
            }
            uploadCumulativeFileCount++
        }
        processingSoftwareUpdate = false
        sendNextItem()
    }

    fun notifyDownloadPrepared(aFailureReason: String?) {
        val intent = deviceIntent(ACTION_DOWNLOAD_PREPARED)
        val totalSize = getUploadTotalFileSize()
        if (totalSize >= 0L) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE", totalSize)
        }
        val totalCount = getUploadTotalFileCount()
        if (totalCount >= 0) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT", totalCount)
        }
        if (!TextUtils.isEmpty(aFailureReason)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", aFailureReason)
        }
        setExecutionState(ExecutionPhase.PREPARED)
        app.proxy.AppUtils.logMessage(log, "notifyDownloadPrepared: totalFileSize=$totalSize, totalFileCount=$totalCount, aFailureReason=${aFailureReason ?: "none"}", hasText(aFailureReason))
        setChanged()
        notifyObservers(intent)
    }

    fun notifyDownloadExecuted(aFailureReason: String?) {
        val intent = deviceIntent(ACTION_DOWNLOAD_EXECUTED)
        if (!TextUtils.isEmpty(aFailureReason)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", aFailureReason)
        }
        setExecutionState(ExecutionPhase.EXECUTED)
        app.proxy.AppUtils.logMessage(log, "notifyDownloadExecuted: failureReason=${aFailureReason ?: "none"}", hasText(aFailureReason))
        setChanged()
        notifyObservers(intent)
    }

    /** Failures reported by the base session end the step that was running, carrying the reason. */
    override fun onFailed(failureType: String?) {
        if (executionState.get() == ExecutionPhase.PREPARING) {
            notifyDownloadPrepared(failureType)
        } else {
            notifyDownloadExecuted(failureType)
        }
    }

    /**
     * Status 2 means not run and not cancelled, 0 success or nothing to do (with the partial
     * failure count), and 1 failure with type, detail and trace.
     */
    override fun populateStatus(aExtrasBundle: Bundle) {
        var successful = true
        var failure: SyncFailureCode? = null
        if (!hasExecutionState() && !isCancelled()) {
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 2)
        } else if (isSuccessful() || isNothingToDo()) {
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 0)
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT", partialFailureCount)
            if (isNothingToDo()) {
                aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON", "NO_ITEM_TO_PROCESS")
            }
        } else {
            successful = false
            aExtrasBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 1)
            aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE", getFailureType())
            aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL", getFailureDetail())
            aExtrasBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE", getFailureTrace())
            failure = failureCode
        }
        putOverallStatus(aExtrasBundle, successful, failure)
    }

    private fun reportFileProgress(fileName: String?, bytesTransferred: Long) {
        val intent = deviceIntent(ACTION_DOWNLOAD_PROGRESS)
        if (!TextUtils.isEmpty(fileName)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME", fileName)
        }
        val cumulative = getUploadCumulativeFileSize()
        if (cumulative >= 0L) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE", cumulative)
        }
        log.debug("notifyFileProgress: FileName=$fileName; BytesTransferred=$bytesTransferred; CumulativeFileSize=$cumulative")
        setChanged()
        notifyObservers(intent)
    }

    private fun deviceIntent(action: String): Intent = Intent(action).apply {
        putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getUnitId())
        putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress())
        putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName())
    }

    companion object {
        const val ACTION_DOWNLOAD_PREPARED = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_PREPARED"
        const val ACTION_DOWNLOAD_EXECUTED = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_EXECUTED"
        const val ACTION_DOWNLOAD_PROGRESS = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS"

        /** The DeviceSyncHandler2 kind that hears the device's answer to one saved file. */
        const val SAVE_LISTENER_KIND = 18

        /**
         * Reports the download progress of [fileName] to the session's observers, with the bytes
         * of the run so far.
         */
        @JvmStatic
        fun notifyFileProgress(download: DeviceSyncDownload, fileName: String?, bytesTransferred: Long) {
            download.reportFileProgress(fileName, bytesTransferred)
        }
    }
}
