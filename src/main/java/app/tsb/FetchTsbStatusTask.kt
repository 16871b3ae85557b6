/*
 * Fetches one TSB status and may raise a battery notification. After success, or after an ordinary
 * failure, it schedules the next poll through TsbStatusManager.
 */
package app.tsb

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import tsb.TsbSessionMonitor
import java.util.concurrent.CancellationException

class FetchTsbStatusTask(
  private val tsb: Tsb,
) {
  suspend fun run(): TsbStatus? {
    try {
      val status = TsbApi.getStatus(tsb)
      // Notifies only when no session is active and a known level is at most 10. For example, 10
      // notifies and 11 does not.
      if (!TsbSessionMonitor.isSessionActive()) {
        val batteryState = status.userVisibleBatteryState?.toInt()
        if (batteryState != null) {
          if (batteryState <= 10) {
            TsbStatusManager.showBatteryNotification(batteryState, tsb)
          }
        }
      }
      TsbStatusManager.startPolling(tsb)
      return status
    } catch (e: Exception) {
      // A cancelled fetch is neither logged nor rescheduled, so cancelling does not start a new
      // poll.
      if (e !is CancellationException) {
        AppLogger.error2(TsbStatusManager.TAG, "Failed to fetch TSB info", e)
        TsbStatusManager.startPolling(tsb)
      }
      return null
    }
  }
}
