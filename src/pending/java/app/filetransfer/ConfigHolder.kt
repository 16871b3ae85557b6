package app.filetransfer

/**
 * Base of the helpers that work for the one TransferHelper (GdiTransferHelper is the one the app
 * builds): it hands them the transfer configuration that TransferHelper holds.
 */
abstract class ConfigHolder(val transferHelper: TransferHelper) {
    /**
     * Throws IllegalStateException while TransferHelper has no configuration yet.
     */
    fun getConfig(): AbstractTransferManager = transferHelper.configuration
}
