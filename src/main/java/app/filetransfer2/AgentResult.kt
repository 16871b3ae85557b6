/*
 * Holds the outcome of one agent transfer entry: a status plus an optional transfer exception,
 * whose failure and detail are exposed as errorCode and errorDetail. isRetryable checks the
 * exception and its causes for conditions that block a retry before it defers to the failure
 * code's own retry flag. shouldResetFile asks whether the file must be rewritten before the next
 * attempt. Equality and hashing use only status and exception, so the derived fields never make
 * two otherwise equal results differ.
 */
package app.filetransfer2

import app.errors.findErrorCode
import com.garmin.device.filetransfer.ItemAccessException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UploadDestinationException
import com.garmin.device.filetransfer.mlr.MLRTransportException
import com.garmin.proto.generated.GDIFileAccess

class AgentResult(val status: ResultStatus, val exception: CoreTransferException?) {
    val errorCode = exception?.failure
    val errorDetail = exception?.detail

    /**
     * Whether the failed transfer of this entry may be retried.
     */
    val isRetryable: Boolean
        get() {
            // Without a failure code there is nothing to retry, so the cause checks below are
            // skipped.
            if (errorCode == null) return false
            val ex = exception
            if (ex != null) {
                val code = findErrorCode(ex)
                // A code of 429 from findErrorCode blocks a retry whatever the failure code says.
                if (code != null && code == 429) return false

                // Walks the whole cause chain, so an MLRTransportException nested at any depth
                // blocks a retry, not just a direct cause.
                var subEx: Throwable? = ex.cause
                while (subEx != null && subEx !is MLRTransportException) {
                    subEx = subEx.cause
                }
                if (subEx != null) return false

                // Only the direct cause is checked here; an ItemAccessException or
                // TransferStatusException deeper in the chain does not block a retry.
                when (ex.cause) {
                    is ItemAccessException -> {
                        val accessResult = (ex.cause as ItemAccessException).accessResult
                        when (accessResult) {
                            GDIFileAccess.ItemAccessResult.NO_SUPPORTED_TRANSPORT -> {
                                return false
                            }
                            else -> {}
                        }
                    }
                    is TransferStatusException -> {
                        val reason = (ex.cause as TransferStatusException).failureReason
                        when (reason) {
                            GDIFileAccess.TransferStatusRequest.FailureReason.TRANSPORT_FAILED -> {
                                return false
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
            // Reached only when no check above vetoed the retry; errorCode is known to be non-null
            // from the first check.
            return errorCode.isRetryable
        }

    /**
     * Whether the failure status of this entry should result in the file item being deleted and
     * rewritten to disk before trying again.
     */
    val shouldResetFile: Boolean
        get() = status.retryable && exception is UploadDestinationException && exception.retryable

    /**
     * Compares only status and exception, matching hashCode, so results built from the same
     * exception instance compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgentResult) return false
        if (status != other.status) return false
        if (exception != other.exception) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String{
        return "AgentResult(" +
            "status=$status" +
            (exception?.let { ", ex=$it" } ?: "") +
            (if (shouldResetFile) ", resetFile=true" else "") +
            ")"
    }
}
