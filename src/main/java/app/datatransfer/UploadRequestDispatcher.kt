/*
 * Routes a data upload request to the upload task registered under its ID in the service's
 * uploadTasks map, which is read under that map's lock. An unknown ID gets an INVALID_ID upload
 * response; unlike the download reply, it sets no offset.
 */
package app.datatransfer

import app.smart.SmartFactory
import app.rensalia.request.SmartRequestSender
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIDataTransferProto

internal class UploadRequestDispatcher(
    private val session: DataTransferService,
    private val request: GDIDataTransferProto.DataUploadRequest,
    private val responder: SmartRequestSender
) {

    /**
     * supervisorScope suspends until the block and any coroutines it starts have finished, and a
     * failing child does not cancel its siblings.
     */
    suspend fun dispatch() {
        kotlinx.coroutines.supervisorScope {
            val uploader = synchronized(session.uploadTasks) { session.uploadTasks[request.id] }
            if (uploader != null) {

                uploader.handleUploadRequest(request, responder)
                return@supervisorScope
            }

            session.logger.warn("Received data upload request with unexpected ID ${request.id}")

            val status = GDIDataTransferProto.DataUploadResponse.Status.INVALID_ID
            val response = GDIDataTransferProto.DataUploadResponse.newBuilder()
                .setId(request.id)
                .setStatus(status)
            val dataTransferServiceBuilder = GDIDataTransferProto.DataTransferService.newBuilder().setDataUploadResponse(response)
            val smartMessage = SmartFactory.createSmart(dataTransferServiceBuilder)
            // Send errors are logged and swallowed.
            try {
                responder.send(smartMessage)
            } catch (exception: ProtobufException) {
                session.logger.error("Failed to send protobuf response", exception)
            }
        }
    }
}
