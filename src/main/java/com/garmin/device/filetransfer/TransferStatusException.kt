package com.garmin.device.filetransfer

import com.garmin.proto.generated.GDIFileAccess

/**
 * Represents a non-successful transfer status update message from the device.
 */
class TransferStatusException(
    val failureReason: GDIFileAccess.TransferStatusRequest.FailureReason,
    message: String,
    cause: Exception?
) : FileTransferException(message, cause as Throwable?) {
    /**
     * This is a compile-time constant, so callers inline the value zero rather than reading this
     * field.
     */
    companion object {
        const val DEFAULT_REASON_CODE = 0
    }
}
