/*
 * Looks up the handler registered for the transport named in a device response, then hands the
 * response, handler and progress callback to the supplied transport call.
 */
package filetransfer

import com.garmin.device.filetransfer.FileTransferException

class TransportLookupCoroutine(
    private val client: FileTransferManager,
    private val opName: String,
    private val transportCall: suspend (TransferItemResponse, TransferRequest, (Long, Long) -> Unit) -> Unit
) {
    suspend operator fun invoke(
        response: TransferItemResponse,
        progress: (Long, Long) -> Unit
    ) {
        // The lookup holds the same lock used elsewhere on protocolHandlers, and an unknown key
        // fails the operation.
        val transport = synchronized(client.protocolHandlers) {
            client.protocolHandlers[response.transport]
        } ?: throw FileTransferException("$opName failed: device returned unsupported transport", null)
        transportCall(response, transport, progress)
    }
}
