/*
 * Holds the id, size, data type and subtype of a file, with value equality over all four fields.
 */
package app.offlinesync

class PendingFile(
    @JvmField val fileId: String,
    @JvmField val fileSize: Long,
    @JvmField val fileDataType: Byte,
    @JvmField val fileDataSubType: Byte
) {

    /**
     * Fields are compared in declaration order, and the first difference returns false; two files
     * with the same id but different sizes are not equal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PendingFile) {
            return false
        } else {
            if (fileId != other.fileId) {
                return false
            } else if (fileSize != other.fileSize) {
                return false
            } else if (fileDataType != other.fileDataType) {
                return false
            } else {
                return fileDataSubType == other.fileDataSubType
            }
        }
    }

    /**
     * Combines the four field hashes as ((id*31 + size)*31 + type)*31 + subtype, with Int overflow
     * wrapping, which matches the fields used by equals.
     */
    override fun hashCode(): Int {
        return (
                ((fileId.hashCode() * 31 + fileSize.hashCode()) * 31 + fileDataType.hashCode()) * 31
                ) + fileDataSubType.hashCode()
    }

    override fun toString(): String {
        return "PendingFile(fileId=" + fileId +
                ", fileSize=" +
                fileSize +
                ", fileDataType=" +
                fileDataType +
                ", fileDataSubType=" +
                fileDataSubType +
                ')'
    }
}
