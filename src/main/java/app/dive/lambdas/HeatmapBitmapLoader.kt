/*
 * Renders a route snapshot into the overlay's image view. Markers are built first, then TileMath
 * draws the snapshot on the IO dispatcher, and the result is set on the main thread, clearing the
 * image when it is null. The launcher runs this in the view's scope and returns the Job.
 */
package app.dive.lambdas

import android.util.Size
import app.background.TileMath
import app.dive.util.toLatLng
import util.shouldShowMiniDiveMapMarkers
import com.bumptech.glide.CommonHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun HeatmapOverlayView.launchHeatmapBitmapLoader(config: RouteConfig, size: Size): Job =
    scope.launch { HeatmapBitmapLoader(config, size) }

internal suspend fun HeatmapOverlayView.HeatmapBitmapLoader(
    config: RouteConfig,
    size: Size
) {
    val markers = if (shouldShowMiniDiveMapMarkers() && config.miniDiveLocations != null) {
        // Marker numbers are list positions plus one, so skipped entries leave gaps: [valid, null,
        // valid] yields markers 1 and 3.
        config.miniDiveLocations.mapIndexed { index, location ->
            if (location != null && location.isValid) {
                CommonHelpers.createClusterMarker(context, resources, index + 1, location)
            } else {
                null
            }
        }.filterNotNull()
    } else {
        null
    }

    val entryLatLng = config.entryLoc?.toLatLng()
    val exitLatLng = config.exitLoc?.toLatLng()
    val snapshot = withContext(Dispatchers.IO) {
        TileMath.createRouteSnapshot(context, entryLatLng, exitLatLng, size, markers)
    }

    withContext(Dispatchers.Main) {
        if (snapshot != null) {
            imageView.setImageBitmap(snapshot)
        } else {
            imageView.setImageDrawable(null)
        }
    }
}
