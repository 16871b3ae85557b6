/*
 * Holds the immutable options for one sync request and converts to and from SyncOptionsBuilder,
 * copying the seven values field by field in the same order. The companion widens a data-type list
 * by adding, for each type, the agents that the manager collects for it.
 */
package app.filetransfer

import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.transfer.TransferDirection
import java.util.UUID

data class SyncOptions(
    val uploadDataTypes: Collection<String>?,
    val downloadDataTypes: Collection<String>? = null,
    val checkDeviceFileList: CheckMode = CheckMode.BLOCKED,
    val checkDownloadSources: CheckMode = CheckMode.DEFAULT,
    val customTransferType: TransferType? = null,
    val flushDeviceFiles: Boolean = false,
    val preferCachedSources: CachePolicy = CachePolicy.DEFAULT
) {
    /**
     * Goes through a fresh builder, so the builder's defaults apply: checkDeviceFileList becomes
     * DEFAULT here, not the BLOCKED default of the primary constructor.
     */
    constructor() : this(SyncOptionsBuilder())

    constructor(builder: SyncOptionsBuilder) : this(
        builder.uploadDataTypes,
        builder.downloadDataTypes,
        builder.checkDeviceFileList,
        builder.checkDownloadSources,
        builder.customTransferType,
        builder.flushDeviceFiles,
        builder.preferCachedSources
    )

    internal companion object {
        val skippedFitTypes = listOf(
            "FIT_TYPE_2",
            "FIT_TYPE_11",
            "FIT_TYPE_41",
            "FIT_TYPE_57",
            "BACKUP_PRIMARY"
        )

        /**
         * Adds the agents collected for each of the given data types to the data types
         */
        fun expandDataTypes(
            manager: AbstractTransferManager,
            direction: TransferDirection,
            myList: Collection<String>?,
            deviceInfo: DeviceInfo2
        ): Collection<String>? {
            // A null or empty list is returned as it is, without copying.
            if (myList.isNullOrEmpty()) {
                return myList
            }
            // The result is a set, so a type or agent that appears more than once is kept once,
            // and the input order is not preserved.
            return HashSet(myList).also { resultSet ->
                for (dataType in myList) {
                    // The metadata is a placeholder built only to ask collectAgents which agents
                    // go with this dataType and direction.
                    val pretend = manager.collectAgents(deviceInfo, FileMetadata(UUID(0L, 0L), dataType, direction, 0L))

                    resultSet.addAll(pretend)
                }
            }
        }
    }
}

/** A builder that starts from the values of [options]. */
fun SyncOptionsBuilder(options: SyncOptions): SyncOptionsBuilder = SyncOptionsBuilder(
    options.uploadDataTypes,
    options.downloadDataTypes,
    options.checkDeviceFileList,
    options.checkDownloadSources,
    options.customTransferType,
    options.flushDeviceFiles,
    options.preferCachedSources
)
