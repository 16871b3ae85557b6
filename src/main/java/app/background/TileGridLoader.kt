/*
 * Loads the grid of tiles covering a map region, one concurrent job per tile. Columns run west to
 * east and each column north to south, so the list starts at the top-left tile and ends at the
 * bottom-right, as the renderer expects. It returns null if any tile fails, recycling the images
 * that did load.
 */
package app.background

import android.graphics.Bitmap
import kotlin.math.pow
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class TileGridLoader(
    private val request: MapRegion,
) {
    suspend fun load(): List<Tile2>? {
        val northwest = TileMath.latLngToPoint(request.northwest, request.zoom)
        val startX = kotlin.math.floor(northwest.x).toInt()
        val startY = kotlin.math.floor(northwest.y).toInt()
        val center = TileMath.latLngToPoint(request.center, request.zoom)
        val centerX = kotlin.math.floor(center.x).toInt()
        val centerY = kotlin.math.floor(center.y).toInt()
        // There are 2^zoom tiles per side; for example, zoom 3 gives 8 columns, numbered 0 to 7.
        val tilesPerSide = 2.0.pow(request.zoom).toInt()
        val maxTile = tilesPerSide - 1
        // The grid reaches one tile beyond the northwest and centre tiles, clamped to the world's
        // index range.
        val west = (startX - 1).coerceAtLeast(0)
        // Wrap around the antimeridian when the east edge ends up left of the west edge
        val east = (centerX + 1).coerceAtMost(maxTile).let {
            // For example, at zoom 2 a west of 3 and an east of 0 become 3..4. The modulo below
            // then maps x 4 back to column 0.
            if (it < west) it + tilesPerSide else it
        }
        val north = (startY - 1).coerceAtLeast(0)
        val south = (centerY + 1).coerceAtMost(maxTile)

        val mapTiles = mutableListOf<Deferred<Pair<TileIndex, Bitmap?>>>()
        return coroutineScope {
            for (x in west..east) {
                val columnTiles = mutableListOf<Deferred<Pair<TileIndex, Bitmap?>>>()
                for (y in north..south) {
                    val index = TileIndex(x % tilesPerSide, y)
                    columnTiles += async { TileLoader(index, request).load() }
                }
                mapTiles += columnTiles
            }

            // awaitAll returns results in launch order, which keeps the column-major order the
            // renderer depends on.
            val results = mapTiles.awaitAll()
            val tiles = mutableListOf<Tile2>()
            for (result in results) {
                val index = result.first
                val image = result.second
                // One missing tile fails the whole grid. Every image that did load is recycled
                // before returning null.
                if (image == null) {
                    results.forEach { it.second?.recycle() }
                    return@coroutineScope null
                }
                tiles += Tile2(index, image)
            }
            tiles
        }
    }
}
