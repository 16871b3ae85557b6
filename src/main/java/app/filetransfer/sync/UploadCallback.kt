package app.filetransfer.sync

import app.rensalia.proto.DeviceInfo2
import java.util.UUID

/**
 * Told by GcUploadAgent of the server's answer to an upload of its data type.
 */
interface UploadCallback {
    val dataType: String

    fun onUpload(device: DeviceInfo2, fileId: UUID, dataType: String, detail: String?, code: Int)
}
