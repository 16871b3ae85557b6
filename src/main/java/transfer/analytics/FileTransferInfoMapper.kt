package transfer.analytics

import app.errors.findErrorCode
import app.errors.findErrorUrl
import app.filetransfer3.FileTransfer
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferInfo
import java.util.Date

/** Builds the analytics record of one finished file transfer. */
object FileTransferInfoMapper {

    @JvmStatic
    fun toFileTransferInfo(companion: FileTransferInfo.Companion, transfer: FileTransfer): FileTransferInfo {
        val failure = transfer.failure
        return FileTransferInfo(
            transfer.transferType.name,
            transfer.metadata.direction.name,
            transfer.metadata.dataType,
            transfer.status.name,
            transfer.outcome?.status?.name,
            failure?.let {
                ErrorInfo(it.failure.name, it.javaClass.simpleName, it.detail ?: "", it.stackTraceToString())
            },
            transfer.elapsedMs,
            transfer.latencyMs,
            failure?.let { findErrorCode(it) },
            failure?.let { findErrorUrl(it) },
            synchronized(FileTransferInfo.dateTimeFormat) { FileTransferInfo.dateTimeFormat.format(Date()) },
            transfer.totalBytes,
            transfer.errorCode
        )
    }
}
