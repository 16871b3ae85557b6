/*
 * Suspends until the connected-TSB state emits a TSB that matches the target, then returns it.
 */
package app.devicesetup.tsb

import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.flow.first

class SsidListCollector(
  private val ssid: String?,
  private val registeredTsbSsid: List<String>
) {
  suspend fun collect(): Tsb? {
    // A null connected TSB never matches; with ssid null, only SSIDs in registeredTsbSsid count,
    // so an empty list matches nothing.
    return TsbConnectionManager.connectedTsbState.first { connectedTsb ->
      (ssid != null && connectedTsb?.ssid == ssid) ||
        (ssid == null && connectedTsb != null && registeredTsbSsid.contains(connectedTsb.ssid))
    }
  }
}
