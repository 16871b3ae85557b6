package app.transfer3

import adhoc.TransferItem
import app.transfer.TransferDirection
import com.garmin.device.filetransfer.DataSourceModifiedException
import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.ItemAccessException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.proto.generated.GDIFileAccess
import org.slf4j.Logger

abstract class TransferErrorHandler {
    companion object {
        @JvmStatic
        fun handleError(item: TransferItem<*>, e: FileTransferException, logger: Logger): RestartOptions? {
            if (e is ItemAccessException && e.getAccessResult() === GDIFileAccess.ItemAccessResult.INVALID_OFFSET) {
                logger.warn("Invalid offset for ${item.name}, retry from beginning")
                return RestartOptions()
            } else if (e is DataSourceModifiedException) {
                logger.warn("Data source modified while in progress for ${item.name}, retry from beginning")
                return RestartOptions()
            } else if (e is TransferStatusException && e.failureReason === GDIFileAccess.TransferStatusRequest.FailureReason.COMPRESSION_FAILED) {
                logger.warn("Compression failed for ${item.name}, retry without compression")
                // shouldDecompress is set only for device-to-phone transfers. shouldCompress is
                // true in either direction.
                return RestartOptions(shouldDecompress = item.metadata.direction == TransferDirection.DEVICE_TO_PHONE, shouldCompress = true)
            }
            return null
        }
    }
}
