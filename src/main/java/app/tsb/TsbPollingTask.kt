/*
 * Performs one polling step: it waits the interval, then asks TsbStatusManager to fetch the status
 * again.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.delay

class TsbPollingTask(
  private val intervalMillis: Long,
  private val tsb: Tsb,
) {
  suspend fun run() {
    delay(intervalMillis)
    TsbStatusManager.fetchStatus(tsb)
  }
}
