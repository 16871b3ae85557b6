/*
 * Holds a snapshot of current weather conditions for a Location, with temperature-like readings
 * kept as LabeledValue and wind as a WindDto; equality and hashing come from the data class.
 */
package weather2

import android.location.Location
import app.weather3.LabeledValue

data class ConditionsDto(
    val timestamp: Long,
    val location: Location,
    val epochSeconds: Int?,
    val temperature: LabeledValue?,
    val description: String?,
    val icon: Int?,
    val feelsLikeTemp: LabeledValue?,
    val dewPoint: LabeledValue?,
    val windChill: LabeledValue?,
    val relativeHumidity: Double?,
    val wind: WindDto?,
    val windDirection: String?,
    val realFeel: LabeledValue?,
    val realFeelShade: LabeledValue?
) {
    /**
     * Leaves out timestamp, location and windDirection, labels the output ConditionsDTO, and
     * prints unset fields as null.
     */
    override fun toString() = buildString {
        append("ConditionsDTO(epochSeconds=").append(epochSeconds)
        append(", temperature=").append(temperature)
        append(", description=").append(description)
        append(", icon=").append(icon)
        append(", feelsLikeTemp=").append(feelsLikeTemp)
        append(", dewPoint=").append(dewPoint)
        append(", windChill=").append(windChill)
        append(", relativeHumidity=").append(relativeHumidity)
        append(", wind=").append(wind)
        append(", realFeel=").append(realFeel)
        append(", realFeelShade=").append(realFeelShade)
        append(")")
    }
}
