package util

/**
 * The base range of the buoy radar, in meters: the radar never shows less than this, its rings are
 * a quarter of it apart (25 m), and the buoy's disc covers this distance.
 */
fun getDepthScale(): Float = 100f
