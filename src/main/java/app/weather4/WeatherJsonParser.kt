package app.weather4

import android.location.Location
import android.os.SystemClock
import app.dive.DiveMetricSource.Companion.optDouble
import app.dive.DiveMetricSource.Companion.optInteger
import app.dive.DiveMetricSource.Companion.optMeasurement
import app.dive.DiveMetricSource.Companion.optText
import app.weather3.LabeledValue
import org.json.JSONException
import org.json.JSONObject
import weather.api.parseAlertSeverity
import weather.api.parseAlertType
import weather2.AlertDto
import weather2.ConditionsDto
import weather2.HourForecastDto
import weather2.WindDto

/**
 * Reads a weather response body into the weather DTOs. [kind] tells which response [body] holds:
 * 0 alerts (a JSON array), 1 current conditions (a JSON object), 2 hourly forecast (a JSON array).
 * Every DTO gets the request's [location] and the time of parsing from elapsedRealtime, which
 * counts from boot, not wall-clock time.
 */
class WeatherJsonParser(private val body: String?, private val location: Location, val kind: Int) {

    /**
     * The JSON text that the request parses: the response body as received.
     */
    val sourceName: String?
        get() = body

    @Throws(JSONException::class)
    fun parseCurrentConditions(json: JSONObject): ConditionsDto {
        val epochSeconds = optInteger(json, "epochSeconds")
        return ConditionsDto(
            SystemClock.elapsedRealtime(),
            location,
            epochSeconds,
            optMeasurement(json, "temperature"),
            optText(json, "description"),
            optInteger(json, "icon"),
            optMeasurement(json, "feelsLikeTemp"),
            optMeasurement(json, "dewPoint"),
            optMeasurement(json, "windChill"),
            optDouble(json, "relativeHumidity"),
            parseWind(epochSeconds, json),
            optText(json, "windDirection"),
            optMeasurement(json, "realFeel"),
            optMeasurement(json, "realFeelShade")
        )
    }

    @Throws(JSONException::class)
    fun parseForecastHour(json: JSONObject): HourForecastDto {
        val epochSeconds = optInteger(json, "epochSeconds")
        return HourForecastDto(
            SystemClock.elapsedRealtime(),
            location,
            epochSeconds,
            optMeasurement(json, "temperature"),
            optInteger(json, "icon"),
            parseWind(epochSeconds, json),
            // The same key as the daily forecast's precipitation probability.
            optInteger(json, "precipProb"),
            optDouble(json, "relativeHumidity"),
            optMeasurement(json, "dewPoint"),
            optDouble(json, "uvIndex"),
            optInteger(json, "airQuality")
        )
    }

    /**
     * A missing severity or type throws JSONException; a name the app does not know throws
     * IllegalArgumentException.
     */
    @Throws(JSONException::class)
    fun parseAlert(json: JSONObject): AlertDto {
        return AlertDto(
            SystemClock.elapsedRealtime(),
            location,
            optText(json, "alertId"),
            optText(json, "description"),
            optInteger(json, "epochIssuedTime"),
            optInteger(json, "epochExpireTime"),
            optText(json, "source"),
            optText(json, "text"),
            parseAlertSeverity(json.getString("severity")),
            parseAlertType(json.getString("type"))
        )
    }

    @Throws(JSONException::class)
    private fun parseWind(epochSeconds: Int?, json: JSONObject): WindDto? {
        if (json.isNull("wind")) return null
        val wind = json.getJSONObject("wind")
        val speed = optMeasurement(wind, "speed")?.let { measurement ->
            // Speeds outside 0 until 65535 are reported as zero.
            if (measurement.value?.let { it < 0.0 || it >= 65535.0 } == true) {
                LabeledValue(measurement.label, 0.0)
            } else {
                measurement
            }
        }
        return WindDto(
            SystemClock.elapsedRealtime(),
            location,
            epochSeconds,
            speed,
            optText(wind, "directionString"),
            optInteger(wind, "direction")
        )
    }
}
