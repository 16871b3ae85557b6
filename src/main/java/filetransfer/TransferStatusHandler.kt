/*
 * Answers a device transfer status request by finding the TransferTask with the matching handle
 * and recording the sender as that file's responder. It then either marks the status notification
 * as arrived or turns the failure fields into a TransferStatusException. If no task matches, a
 * response with a null payload is sent. The lookup locks activeTransfers first and then each
 * task's lock, in that order.
 */
package filetransfer

import filetransfer.FileAccessProtoMapper.toUuid
import app.rensalia.request.SmartRequestSender
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.proto.generated.GDIFileAccess

/**
 * Matches a [GDIFileAccess.TransferStatusRequest] against the active transfer set and forwards
 * any failure to the owning [TransferTask] via [TransferTask.fail].
 */
internal class TransferStatusHandler(
    private val owner: FileTransferManager,
    private val request: GDIFileAccess.TransferStatusRequest,
    private val responseSink: SmartRequestSender,
) {
    suspend operator fun invoke() {
        val handle = owner
        val response = request
        val send = responseSink
        val service = owner
        // A request without a handle cannot be matched to a task, so it is ignored and no response
        // is sent.
        if (!response.hasTransferHandle()) return

        val transferHandle = response.transferHandle

        // Match by the device-assigned transferHandle.
        val transfer = synchronized(service.activeTransfers) {
            service.activeTransfers.firstOrNull {
                // Each task's handle is read under that task's own lock, because runTransfer
                // writes it under the same lock from another coroutine.
                synchronized(it.lock) { it.transferHandle == transferHandle }
            }
        }

        if (transfer == null) {
            handle.logger.warn("transfer status request for unknown handle: $transferHandle")
            handle.sendTransferStatusResponse(send, "handle: $transferHandle", null)
            return
        }

        // The sender is stored before the outcome is checked, so it is kept for this file on both
        // the success path and the failure path.
        handle.responders[transfer.fileId] = send

        if (!response.hasFailureReason()) {
            // No failure: the status notification has arrived.
            transfer.statusFailure.complete(Unit)
            return
        }

        // Absent optional fields become null, so the log line shows null instead of proto default
        // values.
        val uid = if (response.hasUid()) response.uid.toUuid() else null
        val errorCode = if (response.hasTransportErrorCode()) response.transportErrorCode else null
        val providerId = if (response.hasTransportProviderId()) response.transportProviderId else null
        val transportStatus = if (response.hasTransportStatus()) response.transportStatus else null

        val status = "Transfer failed: uid=$uid, status=${response.failureReason}, code=$errorCode, " +
            "provider=$providerId, transportStatus=$transportStatus"
        transfer.logger.error(status)

        val exception = TransferStatusException(
            response.failureReason,
            status,
            null
        )
        transfer.fail(exception)
    }
}
