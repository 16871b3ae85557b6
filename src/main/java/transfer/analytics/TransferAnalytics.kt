package transfer.analytics

import app.filetransfer.analytics.FileTransferAnalyticsSender
import app.filetransfer3.FileTransfer
import app.omt.OmtAnalyticsClient
import analytics.omt.OmtAnalyticEvent
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferInfo

/**
 * The transfer analytics that DiveGdiProxy installs in the transfer helper: the finished transfers
 * of each device, by connection id, wait in [pendingTransfers] until the device's save result
 * reports them.
 */
class TransferAnalytics : FileTransferAnalyticsSender(false) {

    val pendingTransfers = HashMap<String, ArrayList<Pair<FileTransfer, FileTransferInfo>>>()

    companion object {
        /** Logs [payload] as an analytics event of its name. */
        fun report(payload: TransferPayload) {
            OmtAnalyticsClient.logEvent(
                OmtAnalyticEvent(payload.eventName, payload.toJson(), System.currentTimeMillis()),
                false
            )
        }
    }
}
