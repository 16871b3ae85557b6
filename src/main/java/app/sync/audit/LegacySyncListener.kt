package app.sync.audit

import app.filetransfer3.TransferState
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType

/**
 * Told by LegacySyncReceiver of each download and upload event that the legacy sync library
 * broadcasts for a device, keyed by the device's MAC address.
 */
interface LegacySyncListener {
    fun onDownloadEvent(deviceKey: String, messageId: Long, messageType: MessageType, status: TransferState)

    fun onUploadEvent(deviceKey: String, dataType: Byte, dataSubType: Byte, status: TransferState)
}
