package app.filetransfer2

import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.transfer.LazyDataSource
import com.garmin.device.filetransfer.core.util.CoreTransferException

/**
 * A download source agent: it adds retry handling. shouldRetry decides per device and file, and
 * handleFailure receives the CoreTransferException of the failed transfer.
 */
interface RetryableTransfer : TransferTask {

    fun shouldRetry(device: DeviceInfo2, metadata: FileMetadata): Boolean

    fun setErrorHandler(transfer: TransferCanceller?)

    suspend fun handleFailure(device: DeviceInfo2, file: FileMetadata, error: CoreTransferException?)

    /** The files to download to the device, each with its data. */
    suspend fun retryTransfer(device: DeviceInfo2, allowEmpty: Boolean): List<Pair<FileMetadata, LazyDataSource>>
}
