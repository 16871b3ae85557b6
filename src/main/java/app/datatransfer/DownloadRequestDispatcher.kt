/*
 * Routes an incoming data download request to the transfer registered under its ID in the
 * service's shared transfers map. When no transfer matches, it builds an INVALID_ID response at
 * offset 0, wraps it in a smart message and sends it back through the same responder.
 */
package app.datatransfer

import app.smart.SmartFactory
import app.rensalia.request.SmartRequestSender
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIDataTransferProto

internal class DownloadRequestDispatcher(
    private val session: DataTransferService,
    private val request: GDIDataTransferProto.DataDownloadRequest,
    private val responder: SmartRequestSender
) {

    suspend fun dispatch() {
        kotlinx.coroutines.supervisorScope {
            // The map is read under its own lock because other code shares it, but only the lookup
            // is guarded, not the handling that follows.
            val downloader = synchronized(session.transfers) { session.transfers[request.id] }
            if (downloader != null) {
                downloader.handleDownloadRequest(request, responder)
                return@supervisorScope
            }

            session.logger.warn("Received data download request with unexpected ID ${request.id}")
            val status = GDIDataTransferProto.DataDownloadResponse.Status.INVALID_ID
            val response = GDIDataTransferProto.DataDownloadResponse.newBuilder()
                .setId(request.id)
                .setOffset(0)
                .setStatus(status)
            val dataTransferServiceBuilder = GDIDataTransferProto.DataTransferService.newBuilder().setDataDownloadResponse(response)
            val smartMessage = SmartFactory.createSmart(dataTransferServiceBuilder)
            // A send failure is only logged, so dispatch still returns normally.
            try {
                responder.send(smartMessage)
            } catch (exception: ProtobufException) {
                session.logger.error("Failed to send protobuf response", exception)
            }
        }
    }
}
