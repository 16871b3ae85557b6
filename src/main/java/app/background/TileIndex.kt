/*
 * Grid coordinate ordered by row, then by column: (5,1) sorts before (0,2).
 */
package app.background

data class TileIndex(
val x: Int,
val y: Int,
) : Comparable<TileIndex> {
override fun compareTo(other: TileIndex): Int {
return y.compareTo(other.y).takeIf { it != 0 } ?: x.compareTo(other.x)
}
}
