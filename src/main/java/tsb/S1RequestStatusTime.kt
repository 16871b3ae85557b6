package tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness

import org.joda.time.DateTime

/**
 * Groups a request's current time, optional last success time, status freshness and optional unit.
 */
internal data class S1RequestStatusTime(
    val currentTime: DateTime,
    val lastSuccess: DateTime?,
    val freshness: StatusFreshness,
    val tsb: Tsb?,
)
