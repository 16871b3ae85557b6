package app.orientation

/**
 * Told by the radar view when it redraws, so that the markers laid over it follow.
 */
interface RadarEventHandler {
    fun updateDiverMarkers()
}
