/*
 * Holds one day's forecast for a Location, with highs and lows as LabeledValue; equality and
 * hashing come from the data class.
 */
package weather2

import android.location.Location
import app.weather3.LabeledValue

data class DayForecastDto(
    val timestamp: Long,
    val location: Location,
    val dayOfWeek: Int?,
    val icon: Int?,
    val tempHigh: LabeledValue?,
    val tempLow: LabeledValue?,
    val precipProbability: Int?,
    val description: String?,
    val summary: String?
) {
    /**
     * Prints every field except timestamp and location, labelled DayForecastDTO, with unset fields
     * as null.
     */
    override fun toString() = buildString {
        append("DayForecastDTO(dayOfWeek=").append(dayOfWeek)
        append(", icon=").append(icon)
        append(", tempHigh=").append(tempHigh)
        append(", tempLow=").append(tempLow)
        append(", precipProbability=").append(precipProbability)
        append(", description=").append(description)
        append(", summary=").append(summary)
        append(")")
    }


}
