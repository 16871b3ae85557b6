/*
 * Holds response fields read from a SyncOptionsBuilder, and toBuilder copies them back into a new
 * builder. The builder's operation and execution context must be non-null, or the casts throw. A
 * null dependent key set or extension map becomes an empty collection, while data and errors may
 * stay null.
 */
package app.response

import app.filetransfer.SyncOptionsBuilder

class Response2(builder: SyncOptionsBuilder) {
    val operation: ChipPickerViewHolder = builder.uploadDataTypes as ChipPickerViewHolder
    val data = builder.downloadDataTypes
    val errors = builder.checkDeviceFileList as ArrayList<*>?
    val dependentKeys: Set<String> = (builder.checkDownloadSources as Set<String>?) ?: emptySet()
    val isFromCache: Boolean = builder.flushDeviceFiles
    val extensions: Map<String, Any> = (builder.customTransferType as Map<String, Any>?) ?: emptyMap()
    val executionContext: ApiService = builder.preferCachedSources as ApiService

    /**
     * The result is false both when errors is null and when it is an empty list.
     */
    fun hasErrors(): Boolean = !errors.isNullOrEmpty()

    fun toBuilder(): SyncOptionsBuilder {
        val builder = SyncOptionsBuilder(operation)
        builder.downloadDataTypes = data
        builder.checkDeviceFileList = errors
        // A null key set was turned into an empty set on construction, so a round trip through
        // toBuilder yields an empty set, not null.
        builder.checkDownloadSources = dependentKeys
        builder.flushDeviceFiles = isFromCache
        builder.customTransferType = extensions
        builder.preferCachedSources = executionContext
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Response2) return false

        if (operation != other.operation) return false
        if (data != other.data) return false
        if (errors != other.errors) return false
        if (dependentKeys != other.dependentKeys) return false
        if (isFromCache != other.isFromCache) return false
        if (extensions != other.extensions) return false
        if (executionContext != other.executionContext) return false

        return true
    }

    /**
     * executionContext is compared in equals but left out of the hash, and this still gives equal
     * objects equal hashes.
     */
    override fun hashCode(): Int {
        var result = operation.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (errors?.hashCode() ?: 0)
        result = 31 * result + dependentKeys.hashCode()
        result = 31 * result + isFromCache.hashCode()
        result = 31 * result + extensions.hashCode()
        return result
    }

    override fun toString(): String {
        return "Response(operation=$operation, data=$data, errors=$errors, dependentKeys=$dependentKeys, isFromCache=$isFromCache, extensions=$extensions, executionContext=$executionContext)"
    }
}
