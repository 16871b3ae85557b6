/*
 * Holds one device message whose nullable fields MessageListResponse.parseJson fills, with getters
 * that turn missing values into -1 or null and read file details from the attached ConsentAction.
 * getDownloadPath chooses between two server paths, and compareTo lets a list of messages be
 * sorted by metaData priority, then by message id.
 */
package messages

import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import com.garmin.android.lib.connectdevicesync.cloudsource.gc.DeviceMessageDto.MessageStatus

class Message2 : Comparable<Message2> {

    @JvmField
    var deviceId: Long? = null
    @JvmField
    var deviceXmlDataType: String? = null
    @JvmField
    var firmwareVersion: String? = null
    @JvmField
    var messageId: Long? = null
    @JvmField
    var metaData: ConsentAction? = null
    @JvmField
    var messageType: MessageType? = null
    @JvmField
    var messageStatus: MessageStatus? = null
    /** Name of the header that the message's file download sends, if any. */
    @JvmField
    var headerKey: String? = null

    fun getDeviceId(): Long {
        return deviceId ?: -1L
    }

    fun getFileName(): String? {
        return metaData?.fileName
    }

    fun getFileSize(): Long {
        return metaData?.fileSize ?: -1L
    }

    fun getMessageId(): Long {
        return messageId ?: -1L
    }

    fun getMessageName(): String? {
        return metaData?.messageName
    }

    fun getMessageUrl(): String? {
        return metaData?.messageUrl
    }

    /**
     * A non-empty secureServerPath wins; a null or empty one falls back to serverPath, which may
     * itself be null.
     */
    fun getDownloadPath(): String? {
        val downloadPath = metaData?.secureServerPath
        return if (downloadPath.isNullOrEmpty()) {
            metaData?.serverPath
        } else downloadPath
    }

    fun hasFileName(): Boolean {
        return !getFileName().isNullOrEmpty()
    }

    // Messages with a priority come first, ordered by it; otherwise by message id
    override operator fun compareTo(other: Message2): Int {
        // Local copies let the compiler smart-cast metaData after the null checks below.
        val thisMetaData = metaData
        val otherMetaData = other.metaData
        // Example: a priority on this message only gives -1; with no priority on either side, ids
        // 5 and 9 give -1.
        return if (thisMetaData?.priority == null || otherMetaData?.priority == null) {
            if (thisMetaData?.priority != null) -1
            else if (otherMetaData?.priority == null) getMessageId().compareTo(other.getMessageId()) else {
                1
            }
        } else if (thisMetaData.priorityValue() == otherMetaData.priorityValue()) {
            // Equal ids compare as equal, so the same object returns 0.
            getMessageId().compareTo(other.getMessageId())
        } else if (thisMetaData.priorityValue() < otherMetaData.priorityValue()) -1 else {
            1
        }
    }
}
