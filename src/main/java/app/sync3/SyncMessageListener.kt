package app.sync3

import app.rensalia.proto.DeviceInfo2
import com.garmin.gfdi.event.SyncOption
import file.transfer.TransferHeader

/**
 * Receives the sync messages that SyncMessageManager reads from a device: the sync option, the
 * pending download indices, and the header of a file that is ready (null for a sync request).
 */
interface SyncMessageListener {
    fun onMessage(
        deviceInfo: DeviceInfo2,
        session: SyncOption,
        pendingDownloads: Set<Int>,
        header: TransferHeader?
    )
}
