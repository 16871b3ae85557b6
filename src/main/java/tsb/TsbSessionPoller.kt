/*
 * Syncs messages for the current unit, then records that unit's last request time and saves the
 * stored times. Each step has its own error handling.
 */
package tsb

import app.dive.util3.AppLogger
import app.tsb.messaging.TsbMessageSync
import org.joda.time.DateTime

object TsbSessionPoller {
     suspend fun run() {
        try {
            TsbSessionMonitor.currentTsb?.let { TsbMessageSync.runSync(it) }
        } catch (ex: Exception) {
            AppLogger.error("TsbSessionMonitor", "Failed to update messages, will continue with other session polling", ex)
            // If the sync fails, the call returns here, so the request time is neither recorded
            // nor saved.
            return
        }

        try {
            TsbSessionMonitor.currentTsb?.let {
                TsbSessionMonitor.lastRequestTimes[it.unitId] = DateTime()
                TsbSessionMonitor.saveLastSessionTimes()
            }
        } catch (ex: Exception) {
            AppLogger.error("TsbSessionMonitor", "Failed to update messages, will continue with other session polling", ex)
        }
    }
}
