package com.garmin.gfdi.file

import file.transfer.FileErrorCode
import java.util.concurrent.CancellationException

/**
 * Exception reported by file transfers on fail.
 */
class FileException : Exception {
    /**
     * Set once by the primary constructor; every other constructor delegates to it, so it is never
     * left unset.
     */
    val reason: FileErrorCode

    /**
     * Creates a new [FileException] instance.
     * @param  reason     user friendly exception reason
     * @param  message    the detail message
     * @param  cause      underlying exception
     */
    constructor(
        reason: FileErrorCode,
        message: String?,
        cause: Exception?,
    ) : super(message ?: "Operation failed: $reason", cause) {
        // A null message falls back to "Operation failed: <reason>", so getMessage() is never
        // null.
        this.reason = reason
    }

    /**
     * Creates a new [FileException] instance.
     * @param  reason     user friendly exception reason
     * @param  message    the detail message
     */
    constructor(reason: FileErrorCode, message: String) : this(reason, message, null)

    /**
     * Creates a new [FileException] instance.
     * @param  cause      underlying exception
     */
    constructor(cause: Exception) : this(
        if (cause is CancellationException) {
            // A cancelled coroutine or job is reported as cancelled by the app, not as an error.
            FileErrorCode.CANCELLED_BY_APP
        } else {
            // Any other cause counts as an internal error.
            FileErrorCode.INTERNAL_ERROR
        },
        message = null,
        cause,
    )

    /**
     * Creates a new [FileException] instance.
     * @param  reason     user friendly exception reason
     */
    constructor(reason: FileErrorCode) : this(reason, "Operation failed: $reason", null)
}
