/*
 * Stitches loaded tiles into one bitmap, then crops it to a region around the given points. It
 * scales the crop to the requested size and draws the start, end and extra markers onto it. It
 * expects the tiles in the grid loader's order, so the first is the top-left tile and the last is
 * the bottom-right tile. Every intermediate bitmap and every tile image is recycled, so the tiles
 * cannot be reused after render().
 */
package app.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.dive.lambdas.MarkerSpec
import app.dive.util.toLatLng
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class MapSnapshotRenderer(
    private val tiles: List<Tile2>,
    private val zoom: Int,
    private val startPoint: LatLng?,
    private val endPoint: LatLng?,
    private val size: Size,
    private val extraMarkers: ArrayList<MarkerSpec>?,
    private val context: Context,
) {
    suspend fun render(): Bitmap {
        val firstTile = tiles.first()
        val lastTile = tiles.last()
        // Tiles are square, so either side gives the tile edge; the height is used only when the
        // width reads 0.
        val tileSize = with(firstTile.image) { if (width == 0) height else width }
        val topLeft = firstTile.index
        val bottomRight = lastTile.index
        // The end index is exclusive, one past the bottom-right tile, so end minus start gives a
        // tile count.
        val endIndex = TileIndex(bottomRight.x + 1, bottomRight.y + 1)

        var totalWidth = endIndex.x - topLeft.x
        // A negative count means the grid crosses the antimeridian. With a world size of 8, an end
        // of 2 and a start of 6 give -4, which becomes 4 columns.
        if (totalWidth < 0) totalWidth += TileMath.worldSize(zoom).toInt()

        val totalSize = Size(totalWidth * tileSize, (endIndex.y - topLeft.y) * tileSize)
        val output = Bitmap.createBitmap(totalSize.width, totalSize.height, Bitmap.Config.ARGB_8888)

        Canvas(output).apply {
            for (tile in tiles) {
                var tileX = tile.index.x - topLeft.x
                // Tiles past the antimeridian have small x values, so they wrap the same way and
                // land to the right of the west tiles.
                if (tileX < 0) tileX += TileMath.worldSize(zoom).toInt()
                val left = tileX * tileSize
                val top = (tile.index.y - topLeft.y) * tileSize
                drawBitmap(tile.image, left.toFloat(), top.toFloat(), null)
            }
        }

        val startMark = startPoint?.let { TileMath.latLngToPoint(it, zoom) }
        val endMark = endPoint?.let { TileMath.latLngToPoint(it, zoom) }
        // With two points the crop is centred on their midpoint and sized to cover both. With one
        // point it is centred on that point.
        val cropRegion: CropRegion = if (startMark != null && endMark != null) {
            val keyFrame = TileMath.midpoint(startMark, endMark, zoom)
            // Turns the midpoint into fractions of the stitched extent, which are then scaled to
            // pixels of the stitched bitmap.
            val keyFramePxModel = TileMath.interpolate(keyFrame, topLeft, endIndex, zoom)
            val keyFramePx = Dimensions(
                keyFramePxModel.xPercent * output.width,
                keyFramePxModel.yPercent * output.height,
            )
            // This value counts tiles, like totalWidth, and converts the fitted region to pixels
            // below.
            var mapWidthPx = endIndex.x - topLeft.x
            if (mapWidthPx < 0) {
                mapWidthPx += TileMath.worldSize(zoom).toInt()
            }
            val mapHeightPx = endIndex.y - topLeft.y

            val maxLngDeltaPx = TileMath.worldSize(zoom) / 2.0
            var lngDelta: Double
            // Points more than half a world apart are treated as spanning the antimeridian, so the
            // short way round is measured. For example, with a world of 8, x values 1 and 7 give
            // |7 - (1 + 8)| = 2 instead of 6.
            if (abs(startMark.x - endMark.x) > maxLngDeltaPx) {
                lngDelta = TileMath.worldSize(zoom)
            } else {
                lngDelta = 0.0
            }
            val minGeoX = min(startMark.x, endMark.x)
            val maxGeoX = max(startMark.x, endMark.x)
            val widthToCoverX = abs(maxGeoX - (minGeoX + lngDelta))
            val widthToCoverY = abs(startMark.y - endMark.y)
            // The span gets a 1.5 margin, with a floor of 1, so coincident points still give a
            // non-zero box; for example, a span of 2 becomes 3.
            val tileBoundingBoxWidth = max(widthToCoverX * 1.5, 1.0)
            val tileBoundingBoxHeight = max(widthToCoverY * 1.5, 1.0)

            val keyFrameTileX = keyFrame.x - topLeft.x
            val keyFrameTileY = keyFrame.y - topLeft.y
            // The tile distances from the midpoint to each edge wrap like the widths. Twice the
            // nearer distance is the widest span that stays centred on the midpoint inside the
            // grid.
            val rightTiles = endIndex.x - keyFrame.x
            val rightTilesW = if (rightTiles < 0) rightTiles + TileMath.worldSize(zoom) else rightTiles
            val leftTilesW = keyFrameTileX
            val tilesToRightEdge = if (leftTilesW < 0) leftTilesW + TileMath.worldSize(zoom) else leftTilesW
            val tilesToLeftEdge = min(rightTilesW, tilesToRightEdge) * 2
            val bottomTiles = endIndex.y - keyFrame.y
            val topTiles = keyFrameTileY
            val tilesToTopEdge = min(bottomTiles, topTiles) * 2

            // The padded box, the requested size and the edge limits go to TileMath.fitSize. The
            // result is in tile units.
            val contentRegion = TileMath.fitSize(
                Dimensions(tileBoundingBoxWidth, tileBoundingBoxHeight),
                size,
                Dimensions(tilesToLeftEdge.toDouble(), tilesToTopEdge.toDouble())
            )

            // Tile units become stitched pixels. For example, a 1.5-tile width over a 3-tile map
            // in a 768 px bitmap gives 384 px.
            val valtoMapWidth = contentRegion.width / mapWidthPx * output.width
            val valtoMapHeight = contentRegion.height / mapHeightPx * output.height

            // The crop is centred on the midpoint, and left and top are clamped at 0.
            CropRegion(
                max((keyFramePx.width - valtoMapWidth/2.0).toInt(), 0),
                max((keyFramePx.height - valtoMapHeight/2.0).toInt(), 0),
                valtoMapWidth.roundToInt(),
                valtoMapHeight.roundToInt()
            )
        } else {
            // This throw is reached only when the renderer is used without the builder's check.
            val keyPoint = startMark ?: endMark ?: throw IllegalStateException("Both points can't be null.")
            val retangleMark = TileMath.interpolate(keyPoint, topLeft, endIndex, zoom)
            val retanglePx = run {
                val retanglePxModel = Dimensions(
                    retangleMark.xPercent * output.width,
                    retangleMark.yPercent * output.height,
                )
                // Twice the distance to the nearer edge keeps a crop centred on the point inside
                // the bitmap. For example, a point at 100 px in a 512 px bitmap gives min(100,
                // 412) * 2 = 200.
                val closestWidth = min(retanglePxModel.width, output.width - retanglePxModel.width) * 2
                val closestHeight = min(retanglePxModel.height, output.height - retanglePxModel.height) * 2
                Dimensions(closestWidth.toDouble(), closestHeight.toDouble())
            }
            val currentRectangle = Dimensions(
                output.width.toDouble(),
                output.height.toDouble()
            )
            // With one point, the whole stitched bitmap is the content to fit, limited by the
            // centred span.
            val fittedRectangle = TileMath.fitSize(currentRectangle, size, retanglePx)
            CropRegion(
                max((retangleMark.xPercent * output.width - fittedRectangle.width/2.0).toInt(), 0),
                max((retangleMark.yPercent * output.height - fittedRectangle.height/2.0).toInt(), 0),
                fittedRectangle.width.roundToInt(),
                fittedRectangle.height.roundToInt()
            )
        }
        val cloudRect = cropRegion.left to cropRegion.top
        val mapRect = cropRegion.width to cropRegion.height

        // First, crop to the map rectangle
        val croppedMap = Bitmap.createBitmap(
            output, cloudRect.first, cloudRect.second,
            mapRect.first, mapRect.second
        )
        if (croppedMap !== output) {
            output.recycle()
        }

        // Next, resize the map to requested size
        val scaledMap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        Canvas(scaledMap).apply {
            drawBitmap(
                croppedMap,
                Rect(0, 0, croppedMap.width - 1, croppedMap.height - 1),
                Rect(0, 0, scaledMap.width - 1, scaledMap.height - 1),
                null
            )
        }
        croppedMap.recycle()

        // Scale the map position to the resized map
        val scaleX = scaledMap.width / mapRect.first.toDouble()
        val scaleY = scaledMap.height / mapRect.second.toDouble()

        // A missing drawable throws instead of skipping the marker.
        val startMarker = startPoint?.let { point ->
            val drawable = ContextCompat.getDrawable(context, R.drawable.marker_circle)
                ?: throw Exception("Invalid icon id for marker")
            MarkerSpec(
                "entry",
                Location(point.latitude, point.longitude),
                drawable,
                null,
                null,
                anchorX = 0.5f,
                anchorY = 0.8638f,
            )
        }
        val endMarker = endPoint?.let { point ->
            val drawable = ContextCompat.getDrawable(context, R.drawable.marker_flag)
                ?: throw Exception("Invalid icon id for marker")
            MarkerSpec(
                "exit",
                Location(point.latitude, point.longitude),
                drawable,
                null,
                null,
                anchorX = 0.5f,
                anchorY = 0.8638f,
            )
        }

        // Now draw the markers
        val allMarkers = mutableListOf(startMarker, endMarker)
        // Extra markers go in front of the list, so the start and end markers are drawn last and
        // sit on top.
        extraMarkers?.let { allMarkers.addAll(0, it) }
        Canvas(scaledMap).apply {
            for (marker in allMarkers.filterNotNull()) {
                // Each marker goes from lat/lng to a fraction of the stitched bitmap. The crop
                // offset is then subtracted and the crop-to-output scale applied.
                val point = TileMath.interpolate(
                    TileMath.latLngToPoint(marker.location.toLatLng(), zoom),
                    topLeft,
                    endIndex,
                    zoom,
                )

                val markerBitmap = marker.drawable.toBitmap()
                // The icon is centred horizontally on the point and shifted up by 0.84 of its
                // height. Both offsets are clamped at 0, so icons near the top or left edge are
                // pushed inside.
                drawBitmap(markerBitmap,
                    max((point.xPercent * totalSize.width - cloudRect.first) * scaleX - markerBitmap.width/2.0, 0.0).toFloat(),
                    max((point.yPercent * totalSize.height - cloudRect.second) * scaleY - markerBitmap.height * 0.84, 0.0).toFloat(),
                    null
                )
            }
        }

        // Tile images are recycled only after all drawing is done.
        for (tile in tiles) {
            tile.image.recycle()
        }

        return scaledMap
    }
}
