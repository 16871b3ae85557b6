package com.garmin.android.lib.connectdevicesync.cloudsource.gc;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are public and start as null. The getters turn an absent value into -1 for ids or null
 * for strings.
 */
@SuppressWarnings("unused")
public final class DeviceMessageDto implements Comparable {

    /**
     * MessageID.
     */
    public Long messageId = null;

    /**
     * messageType.
     */
    public MessageType messageType = null;

    /**
     * Status.
     */

    public MessageStatus status = null;

    /**
     * FileId.
     */

    public Long fileId = null;

    /**
     * Meta data.
     */

    public MetaDataDto metaData = null;

    /**
     * Gets the file id for message.
     *
     * @return the file id for message
     */
    public long getFileId() {
        // -1 means no file id.
        return (fileId != null) ? fileId : -1;
    }

    /**
     * Gets the name of file from meta data. This will return null if meta data is null.
     *
     * @return the file name for message
     */
    public String getFileName() {
        return metaData != null ? metaData.fileName : null;
    }

    /**
     * Gets the file URL from meta data. This will return null if meta data is null.
     *
     * @return the file URL for message
     */
    public String getFileUrl() {
        return metaData != null ? metaData.fileUrl : null;
    }

    /**
     * Compares two DeviceMessageDtos for order in regards to meta data version and messageId
     *
     * @return 1 if this is ordered after (or equal to) the other, -1 otherwise
     */
    @Override
    public int compareTo(@NonNull Object obj) {
        // Requires a DeviceMessageDto, otherwise ClassCastException. Both objects need non-null
        // metaData, and messageId is needed wherever ids are compared, otherwise
        // NullPointerException. The result is never 0: equal keys give 1 in both directions.
        DeviceMessageDto other = (DeviceMessageDto) obj;
        boolean isSame;
        // Versioned messages order before unversioned ones. Two versioned messages order by
        // version, then by messageId when the versions are equal. For example, versions 3 and 3
        // with ids 10 and 7 give 1, and versions 2 and 5 give -1.
        if (metaData.hasVersion()) {
            isSame = other.metaData.hasVersion()
                    && (metaData.getVersion() == other.metaData.getVersion()
                    ? messageId >= other.messageId
                    : metaData.getVersion() >= other.metaData.getVersion());
        } else {
            // The >= on two Long values unboxes them, so values are compared, not references.
            isSame = other.metaData.hasVersion() || messageId >= other.messageId;
        }
        return isSame ? 1 : -1;
    }

    /**
     * Gets the meta file id for message.
     *
     * @return the meta file id
     */
    public long getMetaFileId() {
        // -1 when either metaData or its metaFileId is absent.
        return metaData != null ? (metaData.metaFileId != null ? metaData.metaFileId : -1) : -1;
    }

    /**
     * Gets the message id for message.
     *
     * @return the message id
     */
    public long getMessageId() {
        return (messageId != null) ? messageId : -1;
    }

    /**
     * Gets the file key.
     *
     * @return the file key
     */
    public String getFileKey() {
        return metaData != null ? metaData.fileKey : null;
    }

    /**
     * Gets the content hash value.
     *
     * @return the content hash value
     */
    public String getContentHash() {
        return metaData != null ? metaData.contentHash : null;
    }

    public String getFileFormat() {
        return metaData != null ? metaData.fileFormat : null;
    }

    public String getLocalFile() {
        return metaData != null ? metaData.localFile : null;
    }

    /**
     * Checks for file name.
     *
     * @return true, if file name not empty
     */
    public boolean hasFileName() {
        // An empty file name counts the same as no name.
        return !TextUtils.isEmpty(getFileName());
    }

    /**
     * The Enum Status defines all possible message status values.
     */
    public enum MessageStatus {
        NEW(0, "new"),

        DISCARDED(1, "discarded"),

        RECEIVED_SYNC(2, "received_sync"),

        DISCARDED_SYNC(3, "discarded_sync"),

        ERROR_SYNC(4, "error_sync"),

        UNKNOWN_STATUS(5, "unknown_status");

        /**
         * Number encoding
         */
        private final int number;

        /**
         * Value string
         */
        private final String value;

        /**
         * Hashtable for quick retrieval of type from string
         */
        private static Map<String, DeviceMessageDto.MessageStatus> lookupByName = new HashMap<String, DeviceMessageDto.MessageStatus>();

        static {
            for (DeviceMessageDto.MessageStatus element : DeviceMessageDto.MessageStatus.values()) {
                // Keys are the exact value strings, so unlike MessageType.fromName this lookup is
                // case-sensitive.
                lookupByName.put(element.value, element);
            }
        }

        /**
         * Instantiates a new status.
         *
         * @param enumAsNumber the enum as number
         * @param enumAsValue  the enum as value
         */
        MessageStatus(int enumAsNumber, String enumAsValue) {
            number = enumAsNumber;
            value = enumAsValue;
        }

        /**
         * Gets the MessageStatus for a given input string.
         *
         * @param value String representation of MessageStatus
         * @return the message status
         */
        public static DeviceMessageDto.MessageStatus fromValue(String value) {
            // HashMap.get(null) returns null, so a null or unmatched value gives UNKNOWN_STATUS,
            // never null.
            MessageStatus t = lookupByName.get(value);
            return (t != null) ? t : MessageStatus.UNKNOWN_STATUS;
        }
    }

}
