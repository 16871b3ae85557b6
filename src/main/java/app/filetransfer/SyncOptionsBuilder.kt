package app.filetransfer

/**
 * Defaults differ from SyncOptions: here checkDeviceFileList defaults to DEFAULT, not BLOCKED.
 */
class SyncOptionsBuilder(
    val uploadDataTypes: Collection<String>? = null,
    val downloadDataTypes: Collection<String>? = null,
    val checkDeviceFileList: CheckMode = CheckMode.DEFAULT,
    val checkDownloadSources: CheckMode = CheckMode.DEFAULT,
    val customTransferType: TransferType? = null,
    val flushDeviceFiles: Boolean = false,
    val preferCachedSources: CachePolicy = CachePolicy.DEFAULT
) {
}
