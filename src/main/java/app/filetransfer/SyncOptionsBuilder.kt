/*
 * Mutable holder of sync option values that SyncOptions reads field by field; every property
 * defaults to null, DEFAULT or false.
 */
package app.filetransfer

class SyncOptionsBuilder(
    var uploadDataTypes: Collection<String>? = null,
    var downloadDataTypes: Collection<String>? = null,
    var checkDeviceFileList: CheckMode = CheckMode.DEFAULT,
    var checkDownloadSources: CheckMode = CheckMode.DEFAULT,
    var customTransferType: TransferType? = null,
    var flushDeviceFiles: Boolean = false,
    var preferCachedSources: CachePolicy = CachePolicy.DEFAULT
) {
}
