package app.filetransfer.sync

import app.rensalia.proto.DeviceInfo2
import java.util.UUID

/**
 * A transfer agent that wants the server's answer to a file that the legacy sync library uploaded
 * for a device.
 */
interface TransferListener {
    fun onServerUploadResult(device: DeviceInfo2, fileId: UUID, fitType: String, result: String, responseCode: Int)
}
