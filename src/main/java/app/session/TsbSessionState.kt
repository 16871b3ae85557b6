package app.session

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import org.joda.time.DateTime

/**
 * The session state of a buoy at one tick: the tick time, the buoy's last activity (null when
 * none is recorded) and how fresh that activity is.
 */
data class TsbSessionState(
  val time: DateTime,
  val lastActivity: DateTime?,
  val freshness: StatusFreshness,
  val tsb: Tsb,
)
