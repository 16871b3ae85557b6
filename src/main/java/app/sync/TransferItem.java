/*
 * Describes one file transfer, either an upload of a file from the device or a download of a
 * message, and formats it for logs. The upload constructor stores the file index, size, type, sub
 * type and the user and auto-start flags. The download constructor stores the message id, type,
 * URL and name and derives the sub type from the message type. fileDir and fileName are set by
 * neither constructor, and devicePath starts null. toString builds a description in stages and
 * returns an empty string if any stage throws a NullPointerException.
 */
package app.sync;

import app.ui.helper.DiveUtils;
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType;
import text.TextFormat;

import android.text.TextUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.fit.File;

/**
 * This class represents an item to be transferred, either an upload or a download.
 */
public final class TransferItem {
    /**
     * Byte form of the FIT File INVALID code; a download with no message type keeps it as its sub
     * type.
     */
    public static final byte invalidFileType = (byte) File.INVALID.b();

    /**
     * Indicates if this item represents a download message.
     */
    public final boolean download;
    /**
     * Indicates if the transfer was initiated by the user.
     */
    public boolean userInitiated;
    /**
     * Null for downloads, which toString then leaves out.
     */
    public final String fileIndex;
    /**
     * -1 marks a download, whose size is not known at construction.
     */
    public long fileSize;
    /**
     * When set, the save progress of this item is counted as a percentage of fileSize.
     */
    public boolean progressInPercent;
    public byte fileSubType;
    /**
     * In toString, -128 prints as FIT, -1 as NON_FIT and 2 as GRAPHIC.
     */
    public byte fileType;

    public String fileDir;
    public String fileName;

    // This is the absolute path for the file in device.
    public String devicePath;

    public final MessageType messageType;
    /**
     * -1 for uploads; toString prints it only when it differs from -1.
     */
    public final long deviceMessageId;
    public boolean retryable;

    // Name and url of the message of a download item.
    public final String messageName;
    public final String messageUrl;
    /**
     * Copied from the request argument for uploads and always false for downloads.
     */
    public final boolean autoStart;
    public final Logger logger;

    /**
     * Creates an upload item.
     *
     * @param size    Size of the file
     * @param type    Type of the file
     * @param subType Sub type of the file
     */
    public TransferItem(String index, long size, byte type, byte subType, boolean userInitiated, boolean request) {

        this.devicePath = null;
        this.messageType = null;
        this.deviceMessageId = -1;
        this.retryable = false;
        this.download = false;

        fileIndex = index;
        this.fileSize = size;
        this.fileType = type;
        this.fileSubType = subType;
        this.userInitiated = userInitiated;
        messageUrl = null;
        messageName = null;

        this.autoStart = request;
        this.logger = DiveUtils.getRollingFileLogger("TransferableItem");
    }

    /**
     * Creates a download item.
     *
     * @param messageType message type; may be null
     * @param messageUrl  Message url for this download item
     */
    public TransferItem(long deviceMessageId, MessageType messageType, String messageUrl, String messageName) {
        this.fileIndex = null;
        this.fileSize = -1;
        this.fileType = -1;
        this.fileSubType = invalidFileType;
        this.devicePath = null;
        this.messageType = messageType;
        this.fileType = -1;
        // Example: a message type numbered 12 gives sub type 12, and a null type keeps
        // invalidFileType. The byte cast keeps only the low eight bits, so a number above 127
        // wraps to a negative sub type.
        this.fileSubType = this.messageType != null ? (byte) this.messageType.getNumber() : this.fileSubType;

        // A golf club message overrides both values: the type becomes -128, which toString shows
        // as FIT, and the sub type becomes that of the FIT GOLF_CLUB file.
        if (MessageType.GOLF_CLUB == messageType) {
            this.fileType = -128;
            this.fileSubType = (byte) File.GOLF_CLUB.b();
        }

        this.deviceMessageId = deviceMessageId;
        this.download = true;
        this.userInitiated = false;
        this.messageUrl = messageUrl;
        this.autoStart = false;

        this.messageName = messageName;
        this.logger = DiveUtils.getRollingFileLogger("TransferableItem");
    }

    /**
     * True only for sub type 8, the same value DeviceGdiProxy.excludedSubTypes holds.
     */
    public boolean isSpecialSubType() {
        if (fileSubType == 8) {
            return true;
        }
        return false;
    }

    /**
     * Each stage has its own catch, so a NullPointerException gives an empty string rather than a
     * partial description. The fields are copied into locals first.
     */
    @Override
    public String toString() {
        final StringBuilder builder;
        final String fileIndex = this.fileIndex;
        final byte fileSubType = this.fileSubType;
        final byte fileType = this.fileType;

        try {
            builder = new StringBuilder("TransferableItem");
        } catch (NullPointerException npe) {
            logger.error("Fix me developer! Caught NPE in toString()...", npe);
            return "";
        }
        final boolean download = this.download;
        try {
            builder.append(download ? " [DOWNLOAD] " : " [UPLOAD] ");

            // Type and sub type are printed only for uploads.
            if (!download) {
                builder.append("fileDataType=");
                // Examples: -128 gives FIT(-128);, -1 gives NON_FIT(-1);, 2 gives GRAPHIC(2); and
                // 5 gives 5(5);.
                builder.append(fileType == -128 ? "FIT" : fileType == -1 ? "NON_FIT" : fileType == 2 ? "GRAPHIC" : fileType == -1 ? "INVALID" : String.valueOf(fileType)).append("(").append(fileType).append("); ");
                builder.append("fileDataSubType=");
                builder.append(File.a(Short.valueOf((short) fileSubType)).name()).append("(").append(fileSubType).append("); ");
            }
        } catch (NullPointerException npe) {
            logger.error("Fix me developer! Caught NPE in toString()...", npe);
            return "";
        }

        final MessageType messageType = this.messageType;
        try {
            if (messageType != null) {
                builder.append("messageType=").append(messageType).append("(").append(messageType.getNumber()).append("); ");
            }

            // TextUtils.isEmpty covers both null and empty, so a download, whose index is null,
            // skips this entry.
            if (!TextUtils.isEmpty(fileIndex)) {
                builder.append("fileIndex=").append(fileIndex).append("; ");
            }

            builder.append("fileSize=").append(fileSize).append("; ");
        } catch (NullPointerException npe) {
            logger.error("Fix me developer! Caught NPE in toString()...", npe);
            return "";
        }

        final long deviceMessageId = this.deviceMessageId;
        try {
            if (deviceMessageId != -1) {
                builder.append("deviceMessageId=").append(deviceMessageId).append("; ");
            }

            if (download) {
                // Only the URL goes through TextFormat.format; a null messageName prints as null.
                builder.append("messageName=").append(messageName).append("; ").append("messageUrl=").append(TextFormat.format(messageUrl)).append("; ");
                if (!TextUtils.isEmpty(devicePath)) {
                    builder.append("absoluteFilePathInDevice=").append(devicePath).append("; ");
                }
            } else {
                // userInitiated is shown only for uploads, since downloads always start with it
                // false.
                builder.append("userInitiated=").append(userInitiated).append("; ");
            }

            if (!TextUtils.isEmpty(fileName)) {
                builder.append("fileName=").append(fileName).append("; ");
            }

            if (!TextUtils.isEmpty(fileDir)) {
                builder.append("fileDir=").append(fileDir).append("; ");
            }
        } catch (NullPointerException npe) {
            logger.error("Fix me developer! Caught NPE in toString()...", npe);
            return "";
        }
        return builder.toString();
    }
}
