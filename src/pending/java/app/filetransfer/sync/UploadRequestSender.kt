/*
 * Calls the agent's monitorProcessingUrl2 with the device, response, key and the record's
 * metadata, and stores its result in the shared holder for the caller to read after this returns.
 */
package app.filetransfer.sync

import app.rensalia.proto.DeviceInfo2
import remoteapi.ApiResponse
import app.transfer.TransferRecord
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
internal class UploadRequestSender(
    private val holder: Ref.ObjectRef<Any?>,
    private val agent: GcUploadAgent,
    private val device: DeviceInfo2,
    private val response: ApiResponse,
    private val key: String,
    private val request: TransferRecord,
) {
    suspend operator fun invoke() {
        holder.element = agent.monitorProcessingUrl2(
            device,
            response,
            key,
            request.getMetadata(),
        )
    }
}
