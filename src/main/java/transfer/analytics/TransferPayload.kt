package transfer.analytics

import app.filetransfer3.BatchTransfer
import app.rensalia.proto.DeviceInfo2
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.device.filetransfer.core.analytics.omt.BatchTransferInfo
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferInfo
import com.google.gson.Gson

/** The body of one transfer analytics event named [eventName]: the device and what it reports. */
class TransferPayload(val eventName: String) {

    private val values = LinkedHashMap<String, Any>()

    /** The finished file transfers of [device]. */
    fun addFileTransfers(device: DeviceInfo2, transfers: List<FileTransferInfo>) {
        values["UnitInfo"] = unitInfo(device)
        values["FileTransfers"] = ArrayList(transfers)
    }

    /** The summary of one batch of transfers. */
    fun addTransferEvent(transfer: BatchTransfer) {
        values["UnitInfo"] = unitInfo(transfer.device)
        values["BatchTransfer"] = BatchTransferInfo(transfer)
    }

    fun toJson(): String = Gson().toJson(values)

    private fun unitInfo(device: DeviceInfo2): UnitInfo =
        UnitInfo(device.unitId, device.deviceName, "${device.productNumber}", "${device.softwareVersion}")
}
