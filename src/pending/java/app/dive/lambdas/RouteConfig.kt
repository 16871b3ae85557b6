package app.dive.lambdas

import com.garmin.android.apps.dive.util.data.Location

/**
 * Any location may be null. Null entries in miniDiveLocations are dropped when markers are built.
 */
data class Config(
    val entryLoc: Location?,
    val exitLoc: Location?,
    val miniDiveLocations: List<Location?>?,
    val heatmap: Heatmap? = null,
)
