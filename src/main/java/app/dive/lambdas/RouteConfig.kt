/*
 * Holds a route's entry and exit points, optional mini-dive locations (nulls allowed) and an
 * optional heatmap.
 */
package app.dive.lambdas

import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapAPIModel
import com.garmin.android.apps.dive.util.data.Location

data class RouteConfig(
    val entryLoc: Location?,
    val exitLoc: Location?,
    val miniDiveLocations: List<Location?>?,
    val heatmap: HeatmapAPIModel? = null,
)
