package app.filetransfer

import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.transfer.TransferDirection

/**
 * Base of the helpers that work for the one TransferHelper (GdiTransferHelper is the one the app
 * builds): it hands them the transfer configuration that TransferHelper holds.
 */
abstract class ConfigHolder(val transferHelper: TransferHelper) {
    /**
     * Throws IllegalStateException while TransferHelper has no configuration yet.
     */
    fun getConfig(): AbstractTransferManager = transferHelper.configuration

    /**
     * Runs the queued transfers of the given files, all of one direction, on the device's
     * manager; a device without a manager has nothing queued.
     */
    suspend fun startTransfers(device: DeviceInfo2, direction: TransferDirection, metadata: List<FileMetadata>) {
        transferHelper.getManager(device.connectionId)?.transferRunner?.runTransfers(direction, metadata)
    }
}
