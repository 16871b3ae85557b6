package app.orientation

/**
 * Buoy position given as heading and horizontal distance; either may be null.
 */
data class BuoyLocation(
    val heading: Int?,
    val horizontalDistance: Int?
)
