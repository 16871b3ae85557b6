/*
 * Restarts the session handler with the capability found for the device's connection and the
 * session's item, waiting for the session watcher; the lookup may yield null, which is passed on
 * as is.
 */
package app.transfer3

import app.transfer.GdiTransferHelper
import com.garmin.android.ancs.AncsProtoHelper

class SendTransferStatusResponse(private val session: DeviceTransferJob) {
    suspend operator fun invoke() {
        try {
            session.logger.debug("Upload hasn't completed within 25 seconds. Respond to device anyway to explicitly keep transfer app reservation")

            session.handler.start(
                /* capability = */ (session.helper as GdiTransferHelper).findTransferCapability(
                    session.device.connectionId
                ),
                /* item = */ session.item,
                /* waitForSessionWatcher = */ true,
            )
        } catch (e: Exception) {
            // Any failure is logged as a warning and swallowed, so invoke never throws from start.
            AncsProtoHelper.logWarningMessage("Failed sendTransferStatusResponse ", e.message, session.logger)
        }
    }
}
