/*
 * Fetches one heatmap tile by x, y and zoom on the IO dispatcher, inside TileMath's scope context.
 */
package app.dive.lambdas

import app.background.TileMath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HeatmapDataLoader(
    x: Int,
    y: Int,
    zoom: Int
) = withContext(TileMath.scope.coroutineContext + Dispatchers.IO) {
    TileMath.fetchHeatmapTile(x, y, zoom)
}
