/*
 * Hands a file access item request, together with the service's file callback, to the transfer
 * matched by its data transfer ID in the shared transfers map. If either is missing, it replies
 * with an error instead: INVALID_ID when no transfer matches, UNKNOWN when the transfer exists but
 * the callback is null.
 */
package app.datatransfer

import app.smart.SmartFactory
import app.rensalia.request.SmartRequestSender
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIDataTransferProto

internal class FileAccessRequestDispatcher(
    private val session: DataTransferService,
    private val request: GDIDataTransferProto.FileAccessItemRequest,
    private val responder: SmartRequestSender
) {

    suspend fun dispatch() {
        kotlinx.coroutines.supervisorScope {
        val fileAccessor = synchronized(session.transfers) { session.transfers[request.dataXferId] }
        // The callback is read once here, so the null check and the handler call below see the
        // same value.
        val getFile = session.callback

        if (getFile != null && fileAccessor != null) {
            fileAccessor.handleFileAccessItemRequest(request, getFile, responder)
            return@supervisorScope
        }

        // Unknown transfer ID or no file callback: answer with an error status
        val responseBuilder = GDIDataTransferProto.FileAccessItemResponse.newBuilder().setDataXferId(request.dataXferId)
        // A missing transfer takes precedence, so when both the transfer and the callback are
        // absent the status is INVALID_ID.
        if (fileAccessor == null) {
            session.logger.warn("Received file access request with unexpected ID ${request.dataXferId}")
            responseBuilder.status = GDIDataTransferProto.FileAccessItemResponse.Status.INVALID_ID
        } else {
            session.logger.warn("Received file access request with no Sync 2 service available")
            responseBuilder.status = GDIDataTransferProto.FileAccessItemResponse.Status.UNKNOWN
        }

        val dataTransferServiceBuilder =
            GDIDataTransferProto.DataTransferService.newBuilder().setFileAccessItemResponse(responseBuilder)
        val smartMessage = SmartFactory.createSmart(dataTransferServiceBuilder)
        try {
            responder.send(smartMessage)
        } catch (exception: ProtobufException) {
            session.logger.error("Failed to send protobuf response", exception)
        }
        }
    }
}
