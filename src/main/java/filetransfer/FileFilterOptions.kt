/*
 * Describes a file listing filter: flags to exclude, flags to require, and optional data types and
 * transaction id. The collections are copied into lists at construction. Equality and hashing
 * therefore compare contents in order, so filters with the same flags in a different order are
 * unequal.
 */
package filetransfer

import java.util.UUID

class FileFilterOptions(
    excludedFlags: Collection<UUID>,
    requestedFlags: Collection<UUID>,
    dataTypes: Collection<String>? = null,
    val transactionId: Int? = null,
) {
    val excludedFlags: List<UUID> = excludedFlags.toList()
    val requestedFlags: List<UUID> = requestedFlags.toList()

    /**
     * Null means every data type and an empty list means none, as toString shows with ALL and
     * NONE.
     */
    val dataTypes: List<String>? = dataTypes?.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileFilterOptions

        if (transactionId != other.transactionId) return false
        if (excludedFlags != other.excludedFlags) return false
        if (requestedFlags != other.requestedFlags) return false
        if (dataTypes != other.dataTypes) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal filters hash alike. A null
     * transaction id or null data types contributes 0.
     */
    override fun hashCode(): Int {
        var result = transactionId ?: 0
        result = 31 * result + excludedFlags.hashCode()
        result = 31 * result + requestedFlags.hashCode()
        result = 31 * result + (dataTypes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val dataTypes = this.dataTypes
        val dataTypesDescription = when {
            dataTypes == null -> "ALL"
            dataTypes.isEmpty() -> "NONE"
            else -> dataTypes.joinToString()
        }
        return "Filter(transactionId=$transactionId, excludedFlags=${excludedFlags.size}, requestedFlags=${requestedFlags.size}, dataTypes=${dataTypesDescription})"
    }
}
