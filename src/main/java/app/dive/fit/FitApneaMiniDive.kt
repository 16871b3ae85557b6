/*
 * Immutable record of one apnea dive. It holds timing, location, temperature, heart-rate and
 * depth-change values, an optional nested FitDiveSummary and its discipline types.
 */
package app.dive.fit

import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.util.data.Location
import org.joda.time.DateTime

/**
 * Every property except messageIndex is nullable, so callers must handle absent values. Heart
 * rates are Int here, while FitApneaDiveSplit stores them as Float.
 */
data class FitApneaMiniDive (
    val messageIndex : Int,
    val startTime : DateTime?,
    val totalTime : Float?,
    val entryLoc : Location?,
    val exitLoc : Location?,
    val avgTemp : Float?,
    val minTemp : Float?,
    val maxTemp : Float?,
    val minHeartRate : Int?,
    val avgHeartRate : Int?,
    val maxHeartRate : Int?,
    val totalDistance : Float?,
    val diveSummary : FitDiveSummary?,
    val ascentTime : Float?,
    val descentTime : Float?,
    val totalDepthChange : Float?,
    val avgVelocity : Float?,
    val apneaDiscipline : FreeDiveType?,
    val poolApneaIntervalType : PoolApneaIntervalType?

)
