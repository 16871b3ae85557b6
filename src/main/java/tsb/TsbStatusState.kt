package tsb

import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import org.joda.time.DateTime

/**
 * How fresh the buoy's status is, and when the phone last heard from the buoy; the buoy screens
 * show the connection state from it.
 */
data class TsbStatusState(
    @JvmField val freshness: StatusFreshness,
    @JvmField val lastConnected: DateTime?
)
