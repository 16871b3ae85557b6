package app.background

/**
 * The zoom levels that the map tile server holds, inclusive at both ends: CountryDetector builds
 * no tile URL outside them. They end at the deepest zoom that TileMath computes a snapshot for.
 */
object BcdGearField {
    val zoomRange: IntRange = 0..16
}
