package weather2

import android.location.Location
import app.weather3.LabeledValue

/**
 * One hour of the hourly forecast, the hour's values that the weather handler sends to the device.
 * The generated equals and hashCode cover every property, including timestamp and location.
 */
data class HourForecastDto(
    val timestamp: Long,
    val location: Location,
    val epochSeconds: Int?,
    val temperature: LabeledValue?,
    val icon: Int?,
    val wind: WindDto?,
    val precipProbability: Int?,
    val relativeHumidity: Double?,
    val dewPoint: LabeledValue?,
    val uvIndex: Double?,
    val airQuality: Int?
)
