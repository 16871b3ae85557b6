/*
 * Pairs a tile's grid index with its bitmap; toString prints both.
 */
package app.background

import android.graphics.Bitmap

data class Tile2(
val index: TileIndex,
val image: Bitmap,
) {
override fun toString(): String {
return "Tile(index=" + index + ", image=" + image + ")"
}
}
