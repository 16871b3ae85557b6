/*
 * Fetches one tile through TileCacheFetcher on the IO dispatcher, joined with TileMath's scope
 * context. It pairs the image, possibly null, with its index so the caller can place or reject it.
 */
package app.background

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TileLoader(
    private val index: TileIndex,
    private val request: MapRegion,
) {
    suspend fun load(): Pair<TileIndex, Bitmap?> {
        val tile = index

        val image = withContext(TileMath.scope.coroutineContext + Dispatchers.IO) {
            TileCacheFetcher(
                zoom = request.zoom,
                tileX = tile.x,
                tileY = tile.y
            ).fetch()
        }

        return Pair(index, image)
    }
}
