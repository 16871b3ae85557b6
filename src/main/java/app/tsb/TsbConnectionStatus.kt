/*
 * Holds an optional TSB, its optional last-connected time, and the status freshness.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness

data class TsbConnectionStatus(
  val tsb: Tsb?,
  val lastConnected: Long?,
  val freshness: StatusFreshness,
)
