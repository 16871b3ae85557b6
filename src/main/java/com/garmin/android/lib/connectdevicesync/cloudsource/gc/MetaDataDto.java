package com.garmin.android.lib.connectdevicesync.cloudsource.gc;

import shared.device.sync.engine.core.cloud.dto.FileAttachment;
import shared.device.sync.engine.core.cloud.dto.UploadLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field may be null. The getters below give -1 when version is absent.
 */
@SuppressWarnings("unused")
public final class MetaDataDto {
    /**
     * CreatedBy.
     */
    public String createdBy = null;

    /**
     * DataType.
     */
    public String dataType = null;

    /**
     * FileFormat.
     */
    public String fileFormat = null;

    /**
     * FileID.
     */
    public Long metaFileId = null;
    /**
     * Local file.
     * Used to represent where the file is located/stored locally.
     */
    public String localFile = null;

    /**
     * FileName.
     */
    public String fileName = null;

    /**
     * FileUrl.
     */
    public String fileUrl = null;

    /**
     * SourceName.
     */
    public String sourceName = null;

    /**
     * SourceId.
     */
    public String sourceId = null;

    /**
     * ServerName.
     */
    public String serverName = null;

    public List<UploadLocation> uploadLocations = null;

    public String contentHash = null;

    public String fileKey = null;

    /**
     * Integer rather than int, so "not sent" stays distinct from 0. DeviceMessageDto.compareTo
     * depends on this.
     */
    public Integer version = null;

    /**
     * Attachment for meta data
     */
    public FileAttachment attachment = null;

    public List<String> tags = null;

    /**
     * Gets the version for meta data file.
     *
     * @return the version for file
     */
    public int getVersion() {
        // -1 when unset, but a stored -1 looks the same. Use hasVersion to tell the two apart.
        return hasVersion() ? version : -1;
    }

    /**
     * Checks for version set in the dto
     */
    public boolean hasVersion() {
        return (version != null);
    }

    /**
     * The Enum FileType defines all possible file type values
     */
    public enum FileType {
        /**
         * Numbers follow declaration order, and each value is the lower-case key that fromValue
         * matches.
         */
        FIT(0, "fit"),

        TCX(1, "tcx"),

        RGN(2, "rgn"),

        UDR(3, "udr"),

        UNKNOWN(4, "unknown");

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
        private static Map<String, MetaDataDto.FileType> lookupByName = new HashMap<String, MetaDataDto.FileType>();

        static {
            for (MetaDataDto.FileType element : MetaDataDto.FileType.values()) {
                // Exact, case-sensitive keys: "FIT" does not match "fit".
                lookupByName.put(element.value, element);
            }
        }

        /**
         * Instantiates a new file type.
         *
         * @param enumAsNumber the enum as number
         * @param enumAsValue  the enum as value
         */
        FileType(int enumAsNumber, String enumAsValue) {
            number = enumAsNumber;
            value = enumAsValue;
        }

        /**
         * Gets the FileType for a given input string.
         *
         * @param value String representation of FileType
         * @return the file type
         */
        public static MetaDataDto.FileType fromValue(String value) {
            // A null or unmatched value gives UNKNOWN, never null.
            MetaDataDto.FileType t = lookupByName.get(value);
            return (t != null) ? t : MetaDataDto.FileType.UNKNOWN;
        }

    }

}
