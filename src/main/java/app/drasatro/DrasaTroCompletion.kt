/*
 * Runs on the dispatcher to end a DataDownloadTask: kind 0 completes its session, or fails it with
 * a DataTransferException built from the error, while any other kind only logs an interruption.
 */
package app.drasatro

import app.adhoc.AdHocTask
import app.datatransfer.DataDownloadTask
import com.garmin.device.datatransfer.DataTransferException
import com.garmin.device.filetransfer.adhoc.AdHocException

class DrasaTroCompletion(
    private val target: AdHocTask,
    private val error: AdHocException?,
    private val kind: Int,
) : (() -> Unit) {

    override fun invoke() {
        when (kind) {
            0 -> {
                val localTarget = target as DataDownloadTask
                val session = localTarget.session
                val result = Unit
                val t: Throwable? = error
                val localLogger = localTarget.logger
                if (t == null) {
                    localLogger.debug("onComplete()")
                    session.complete(result)
                } else {
                    localLogger.warn("onComplete(${t.message})")
                    // Keeps the error's message, with a default when it is null, and uses its
                    // cause, or the error itself when there is no cause.
                    session.fail(
                        DataTransferException(
                            t.message ?: "Ad Hoc transfer failed", t.cause ?: t
                        )
                    )
                }
            }
            else -> {
                val localTarget = target as DataDownloadTask
                // Non-zero kinds need a non-null error, and a null one throws here.
                val error = error!!
                localTarget.logger.warn("onInterrupt(${error.message})")
            }
        }
    }
}
