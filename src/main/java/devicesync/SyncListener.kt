package devicesync

import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType

/**
 * Hears the device's list of downloadable messages during a sync: the list itself (ids, sizes,
 * types, names and paths at the same index) or why it could not be read.
 */
interface SyncListener {
    fun onDownloadListFailed(cause: Exception?, message: String?)

    fun onDeviceMessagesFound(
        messageIds: LongArray,
        sizes: LongArray,
        types: Array<MessageType>,
        names: Array<String>,
        paths: Array<String>
    )
}
