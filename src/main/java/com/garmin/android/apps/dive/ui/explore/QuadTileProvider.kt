/*
 * Builds one 512-pixel map tile for (x, y, zoom) out of the four tiles one zoom level deeper from
 * a base provider. Each quadrant that is present is decoded, scaled and drawn into its corner of a
 * transparent bitmap. That bitmap is then encoded into the returned Tile. When none of the four
 * quadrants exists, the base provider's own tile at the original coordinates is returned instead.
 * The composite and every decoded bitmap are recycled before getTile returns.
 */
package com.garmin.android.apps.dive.ui.explore

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.dive.lambdas.BitmapTileProvider
import app.dive.util3.AppLogger
import app.util6.saveToByteArray
import app.util6.scaleImage
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

class QuadTileProvider(
    val baseProvider: BitmapTileProvider,
) : TileProvider {
    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        // We make the bitmap the same size as the overall tile so it's properly rendered
        val composite = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
        composite.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(composite)

        // Tiles with a higher zoom level and x/y coordinates 2x bigger are quadrants of this tile
        val halfX = x * 2
        // For example, tile (3, 5, 10) is composed from tiles (6, 10), (7, 10), (6, 11) and (7,
        // 11) at zoom 11.
        val halfY = y * 2
        val halfZoom = zoom + 1
        var hasAnyTiles = false

        val base: Tile = TileProvider.NO_TILE
        // A null from the base provider is mapped to NO_TILE, so that one sentinel marks every
        // missing quadrant in the checks below.
        val topLeft = baseProvider.getTile(halfX, halfY, halfZoom) ?: base
        val topRight = baseProvider.getTile(halfX + 1, halfY, halfZoom) ?: base
        val bottomLeft = baseProvider.getTile(halfX, halfY + 1, halfZoom) ?: base
        val bottomRight = baseProvider.getTile(halfX + 1, halfY + 1, halfZoom) ?: base

        if (topLeft != TileProvider.NO_TILE
            || topRight != TileProvider.NO_TILE
            || bottomLeft != TileProvider.NO_TILE
            || bottomRight != TileProvider.NO_TILE
        ) {
            hasAnyTiles = true

            val paint = Paint()
            if (topLeft != TileProvider.NO_TILE) {
                val tile = topLeft.data
                val bmp = BitmapFactory.decodeByteArray(tile, 0, tile?.size ?: 0).scaleImage()
                // Quadrants are placed at offset 0 or 256 on each axis of the 512-pixel canvas;
                // the decoded bitmap is recycled right after drawing, since it is not needed
                // again.
                canvas.drawBitmap(bmp, 0f, 0f, paint)
                bmp.recycle()
            }
            if (topRight != TileProvider.NO_TILE) {
                val tile = topRight.data
                val bmp = BitmapFactory.decodeByteArray(
                        tile, 0, tile?.size ?: 0).scaleImage()

                canvas.drawBitmap(bmp, TILE_SIZE_BY_2F, 0f, paint)
                bmp.recycle()
            }
            if (bottomLeft != TileProvider.NO_TILE) {
                val tile = bottomLeft.data
                val bmp = BitmapFactory.decodeByteArray(
                        tile, 0, tile?.size ?: 0).scaleImage()
                canvas.drawBitmap(bmp, 0f, TILE_SIZE_BY_2F, paint)
                bmp.recycle()
            }
            if (bottomRight != TileProvider.NO_TILE) {
                val tile = bottomRight.data
                val bmp = BitmapFactory.decodeByteArray(
                        tile, 0, tile?.size ?: 0).scaleImage()
                canvas.drawBitmap(bmp, TILE_SIZE_BY_2F, TILE_SIZE_BY_2F, paint)
                bmp.recycle()
            }
        }

        // If any quadrants are present, return the composite image.
        val compositeAsBytes = if (hasAnyTiles) {
            // The bytes must be taken before composite.recycle() below; swapping the two steps
            // would read a recycled bitmap.
            composite.saveToByteArray()
        } else {
            null
        }
        composite.recycle()
        return if (hasAnyTiles) {
            Tile(TILE_SIZE, TILE_SIZE, compositeAsBytes)
        } else {
            // Fallback to the base provider for a regular tile.
            AppLogger.debug2(
                TAG,
                "Using default tile provider for tile ($x, $y, $zoom)."
            )
            // This is returned without a check, so a null from the base provider reaches the map
            // unchanged.
            baseProvider.getTile(x, y, zoom)
        }
    }

    companion object {
        private const val TAG = "HighDensityTileProvider"
        private const val TILE_SIZE = 512
        /**
         * Half of TILE_SIZE as a float, the x offset of the right quadrants and the y offset of
         * the bottom ones.
         */
        private const val TILE_SIZE_BY_2F = 256f
    }
}
