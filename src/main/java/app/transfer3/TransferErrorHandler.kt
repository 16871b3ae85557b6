/*
 * Turns a file transfer failure into restart options for the given item. An invalid item offset or
 * a data source that changed mid-transfer gives default RestartOptions. A compression failure
 * gives options that depend on the item's direction. Every other exception gives null.
 */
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
        fun handleError(item: TransferItem, e: FileTransferException, logger: Logger): RestartOptions? {
            // Both enum checks use identity (===), which for enum constants matches equality.
            if (e is ItemAccessException && e.accessResult === GDIFileAccess.ItemAccessResult.INVALID_OFFSET) {
                logger.warn("Invalid offset for ${item.metadata.id}, retry from beginning")
                return RestartOptions()
            } else if (e is DataSourceModifiedException) {
                logger.warn("Data source modified while in progress for ${item.metadata.id}, retry from beginning")
                return RestartOptions()
            } else if (e is TransferStatusException && e.failureReason === GDIFileAccess.TransferStatusRequest.FailureReason.COMPRESSION_FAILED) {
                logger.warn("Compression failed for ${item.metadata.id}, retry without compression")
                // The offset is reset only for device-to-phone transfers; compression is turned
                // off in either direction.
                return RestartOptions(item.metadata.direction == TransferDirection.DEVICE_TO_PHONE, true)
            }
            // Reached when none of the three cases match, for example a TransferStatusException
            // whose reason is anything other than COMPRESSION_FAILED.
            return null
        }
    }
}
