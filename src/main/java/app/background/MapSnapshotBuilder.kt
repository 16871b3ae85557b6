/*
 * Produces a bitmap of a map around a start and/or end point. It works out the tile region with
 * TileMath.boundsToTile, loads that grid with TileGridLoader, and hands the tiles to
 * MapSnapshotRenderer on the IO dispatcher. It returns null when the region check fails or any
 * tile is missing.
 */
package app.background

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import app.dive.util3.AppLogger
import app.dive.lambdas.RegionFilter
import app.dive.lambdas.MarkerSpec
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapSnapshotBuilder(
    private val startPoint: LatLng?,
    private val endPoint: LatLng?,
    private val size: Size,
    private val context: Context,
    private val extraMarkers: ArrayList<MarkerSpec>?,
) {
    suspend fun build(): Bitmap? {
        // At least one point is needed because the renderer centres the crop on a point; both
        // being null is a caller error, not a null result.
        if (startPoint == null && endPoint == null) {
            throw IllegalStateException("At least one marker is required to generate the map.")
        }

        // Returns null unless the detector reports true for a new RegionFilter; no tiles are
        // fetched in that case.
        if (!CountryDetector.isOutsideAllowedRegion(RegionFilter())) return null

        // Figure the tiles that are required to complete the map.
        val mapRequest = TileMath.boundsToTile(startPoint, endPoint, size, true)
        val tiles = TileGridLoader(mapRequest).load()
        if (tiles.isNullOrEmpty()) {
            AppLogger.error("OsmMapManager", "Unable to gather tiles for map.", null)
            return null
        }

        return withContext(Dispatchers.IO) {
            MapSnapshotRenderer(tiles, mapRequest.zoom, startPoint, endPoint, size, extraMarkers, context).render()
        }
    }
}
