package weather2

import android.location.Location
import app.weather3.LabeledValue

/**
 * The wind of a weather report: speed, compass text and heading in degrees. The generated equals
 * and hashCode cover every property, including timestamp and location.
 */
data class WindDto(
    val timestamp: Long,
    val location: Location,
    val epochSeconds: Int?,
    val speed: LabeledValue?,
    val directionString: String?,
    val direction: Int?
) {
    /**
     * Timestamp and location are left out of this text.
     */
    override fun toString() = buildString {
        append("WindDTO(epochSeconds=").append(epochSeconds)
        append(", speed=").append(speed)
        append(", directionString=").append(directionString)
        append(", direction=").append(direction)
        append(")")
    }
}
