package app.transfer

import java.util.UUID

/**
 * [size] The actual size of each received file, which might not be available or correct
 * upon the anouncement of a transfer item
 */
class FileMetadata internal constructor(
    internal val id: UUID,
    internal  val dataType: String,
    internal  val direction: TransferDirection,
    var size: Long,
    internal val flags: Set<UUID>? = null,
    internal val properties: Map<String, Any> = emptyMap(),
) {
    internal fun isAdHoc(): Boolean {
        // Only the key's presence counts; its value is ignored.
        return properties.containsKey("AD_HOC_LATENCY_PROPERTY_KEY")
    }

    /**
     * The data types associated with this file (the comma-separated ASSOCIATED_DATA_TYPES_PROPERTY_KEY
     * property, blank entries dropped, plus dataType itself); empty when the property is missing.
     */
    val lazyDescriptor: Lazy<Set<String>> = lazy {
        val splitList = (properties["ASSOCIATED_DATA_TYPES_PROPERTY_KEY"] as String?)?.split(",")
        if (splitList.isNullOrEmpty()) {
            emptySet()
        } else {
            val splitSet = HashSet<String>()
            for (d in splitList) {
                val trimmed = d.trim()
                if (trimmed.isNotEmpty()) {
                    splitSet.add(trimmed)
                }
            }
            splitSet.add(dataType)
            splitSet
        }
    }

    /**
     * Equality covers every field, including the mutable size.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileMetadata

        if (id != other.id) return false
        if (dataType != other.dataType) return false
        if (direction != other.direction) return false
        if (size != other.size) return false
        if (flags != other.flags) return false
        if (properties != other.properties) return false

        return true
    }

    /**
     * Hashes the same fields as equals. Changing size alters the hash, so an instance used as a
     * hash key must not have its size changed.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (flags?.hashCode() ?: 0)
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints size under the label mutableTotalSize.
        return "FileMetadata(id=$id, dataType=$dataType, direction=$direction, " +
                "mutableTotalSize=$size, flags=$flags, properties=$properties)"
    }
}
