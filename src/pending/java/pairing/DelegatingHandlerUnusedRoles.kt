// Roles of DelegatingHandler that no file creates (the offline file-list callback of the second
// OfflineSyncUpload copy among them); kept out of the build.
package pairing

import android.view.View
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter
import com.garmin.android.apps.dive.ui.common.ImageClickHandler
import com.garmin.device.pairing.initializer.PairingInitializer
import devicesync.DeviceSyncManager
import devicesync.DownloadItem
import app.sync.ProgressVisibility
import app.sync.SyncFailureCode
import devicesync.SyncListener
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.devices.offline.OfflineSyncUpload
import offline.FileListCallback

class DelegatingHandlerUnusedRoles(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int
) : SyncListener, ImageClickHandler, FileListCallback {

    override fun onFileListFailed(error: String?) {
        val exception = Exception("Failed to list files for offline sync: $error")
        (delegate as OfflineSyncUpload).onError(exception)
    }

    override fun onFileListReceived(names: Array<String>, sizes: LongArray, fileTypes: ByteArray?, fileSubTypes: ByteArray?) {
        val list = ArrayList<OfflineSyncUpload.PendingFile>()
        var index = 0
        // A file is kept only when a size, a type and a subtype all exist at its index. For
        // example, 3 names with 2 sizes drop the third name, and a null type array drops every
        // file.
        for (name in names) {
            val next = index + 1
            var file: OfflineSyncUpload.PendingFile? = null
            val size = sizes.getOrNull(index)
            if (size != null) {
                if (fileTypes != null) {
                    val fileType = fileTypes.getOrNull(index)
                    if (fileType != null) {
                        if (fileSubTypes != null) {
                            val fileSubType = fileSubTypes.getOrNull(index)
                            if (fileSubType != null) {
                                file = OfflineSyncUpload.PendingFile(name, size, fileType, fileSubType)
                            }
                        }
                    }
                }
            }
            if (file != null) {
                list.add(file)
            }
            index = next
        }
        AppLogger.info("OfflineSyncUpload", "${list.size} pending upload files found.")
        (delegate as OfflineSyncUpload).uploadPending(list)
    }

    override fun onDownloadListFailed(cause: Exception?, message: String?) {
        val failure = SyncFailureCode.DOWNLOAD_QUEUE_BROWSE_FAILED
        val sync = delegate as DeviceSyncManager
        run {
            // An exception from the pairing checks is ignored and treated as "not in the pairing
            // flow".
            try {
                if (PairingInitializer.isInitialized() && PairingInitializer.getDataCallback().isUserInPairingFlow) {
                    return@run
                }
            } catch (ignored: Exception) {
            }
            val visibility = sync.progressVisibility
            // A null visibility counts as ALWAYS_SHOW_PROGRESS.
            if ((visibility ?: ProgressVisibility.ALWAYS_SHOW_PROGRESS) != ProgressVisibility.INVISIBLE) {
                sync.logger.warn("******************** SYNC NON-FATAL FAILURE: Download List: $message")
                DeviceSyncManager.notifyDownloadListFailed(sync, message)
                // Continuing with empty arrays reports the current pending state and still calls
                // processNext, so the sync carries on without the list.
                onDeviceMessagesFound(LongArray(0), LongArray(0), arrayOf<MessageType>(), arrayOf<String>(), arrayOf<String>())
                return
            }
        }
        // Reached when the user is in the pairing flow or progress is INVISIBLE; the message and
        // the cause are kept together in one exception.
        sync.fail(failure, Exception(message, cause))
    }

    override fun onDeviceMessagesFound(
        messageIds: LongArray,
        sizes: LongArray,
        types: Array<MessageType>,
        names: Array<String>,
        paths: Array<String>
    ) {
        val sync = delegate as DeviceSyncManager
        // sizes, types, names and paths are indexed alongside messageIds, so each must be at least
        // as long as messageIds.
        if (messageIds.size > 0) {
            sync.logger.debug("onDeviceMessagesFound: device message=" + messageIds.contentToString())
            for (index in messageIds.indices) {
                val key = sync.messageKey(messageIds[index])
                val pending = sync.pendingKeys
                // A key that is already pending is skipped, so repeated reports add its item and
                // bytes only once.
                if (!pending.contains(key)) {
                    val item = DownloadItem(messageIds[index], types[index], names[index], paths[index])
                    sync.items.put(key, item)
                    pending.add(key)
                    var expectedBytes = sizes[index]
                    if (expectedBytes > 0L) {
                        item.sizeEstimated = false
                    } else {
                        // Unknown size: count a small placeholder amount instead.
                        item.sizeEstimated = true
                        // Each unknown size adds 100 to the expected total. For example, three
                        // unknown items add 300.
                        expectedBytes = 100L
                    }
                    sync.addExpectedBytes(expectedBytes)
                }
            }
        }
        val builder = StringBuilder()
        val empty = sync.pendingKeys.isEmpty()
        val pending = sync.pendingKeys
        val logger = sync.logger
        if (empty) {
            val reason = "No downloadable items found for the supplied bit mask (" + sync.bitMask + ")"
            builder.append("No item to process; ")
            builder.append(reason)
            logger.warn("onDeviceMessagesFound: " + builder.toString())
        } else {
            logger.debug("onDeviceMessagesFound: ready for download. Count=" + pending.size)
        }
        // Status 11 is reported every time; the text is empty whenever items are pending.
        sync.statusReporter.report(11, builder.toString())
        // The count includes keys left pending from earlier calls, not just the ones added here.
        sync.onItemCountKnown(pending.size)
        sync.processNext(null)
    }

    override fun onImageClick(position: Int, type: ImagePickerRowAdapter.ViewType, view: View, isSelected: Boolean) {
        val row = delegate as ImagePickerRow
        // onInteraction fires before either branch, including for the add button.
        row.onInteraction.invoke()
        if (type == ImagePickerRowAdapter.ViewType.AddButton) {
            row.openPicker()
        } else {
            // The first position is taken by the add button.
            row.onImageClicked.invoke(position - 1, isSelected)
        }
    }
}
