/*
 * Fetches either current conditions or a daily forecast for one location, chosen by whichever
 * constructor built the object. requestType then steers both buildUrl and parseResponse, so the
 * URL and the parser belong to the same kind of request. Both parse paths send a GET and throw
 * FailedHttpRequestException on any non-200 status. Both also log unreadable JSON and return an
 * empty result, either null or an empty list.
 */
package app.weather2

import android.location.Location
import android.os.SystemClock
import android.text.TextUtils
import app.dive.DiveMetricSource
import com.garmin.net.weather.exception.FailedHttpRequestException
import weather.request.DecodeContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import weather.api.speedUnitName
import weather.api.temperatureUnitName
import weather.api.weatherBaseUrl
import weather2.ConditionsDto
import weather2.DayForecastDto
import app.weather4.WeatherJsonParser
import org.slf4j.LoggerFactory

/**
 * Parse the conditions data using [WeatherJsonParser], the current POJO are [ConditionsDto], and [DayForecastDto].
 * [parseResponse] issues the network request and return the parsed object, it is just the
 * inverse of the [buildUrl] method.
 */
class ConditionsForecastHttpRequest : WeatherHttpRequest {

    /**
     * Holds CURRENT_CONDITIONS or DAILY_FORECAST; any value other than CURRENT_CONDITIONS is
     * treated as the daily forecast in both when blocks.
     */
    private val requestType: Int
    private val environment : Int
    private val tempUnit : Int
    private val speedUnit : Int
    private val location : Location

    /**
     * Builds a current-conditions request. The temperature and speed units are fixed at 1 and 3
     * and turned into query names by temperatureUnitName and speedUnitName.
     */
    constructor(environment: Int, location: Location, config: DecodeContext) : super("WTHR#ConditionsHttpReq", location, config) {

        this.requestType = CURRENT_CONDITIONS
        this.environment = environment
        this.tempUnit = 1
        this.speedUnit = 3
        this.location = location

    }

    /**
     * Builds a daily-forecast request. Only the temperature unit is fixed, at 1, and the caller's
     * speedUnit is kept for buildUrl.
     */
    constructor(environment: Int, speedUnit: Int, location: Location, config: DecodeContext) : super("WTHR#DailyForecastHttpReq", location, config) {

        this.requestType = DAILY_FORECAST
        this.environment = environment
        this.tempUnit = 1
        this.speedUnit = speedUnit
        this.location = location
    }

    @Throws(FailedHttpRequestException::class, IOException::class)
    public override fun parseResponse(connection: HttpURLConnection): Any? {
        // The same requestType switch in buildUrl picks the matching endpoint, so the connection
        // handed in here was opened on that URL.
        return when (this.requestType) {
            CURRENT_CONDITIONS -> {
                parseConditions(connection)
            }
            else -> {
                parseDailyForecast(connection)
            }
        }
    }

    @Throws(MalformedURLException::class)
    public override fun buildUrl(): URL {
        return when (this.requestType) {
            CURRENT_CONDITIONS -> {
                // latitude and longitude are the Long values produced by
                // WeatherService.encodeCoordinate in the base class, not raw degrees.
                URL( "${weatherBaseUrl(this.environment)}/v2/current?lat=$latitude&lon=$longitude&tempUnit=${temperatureUnitName(this.tempUnit)}&speedUnit=${speedUnitName(this.speedUnit)}")
            }

            else -> {
                URL ( "${weatherBaseUrl(this.environment)}/v2/forecast/day?lat=$latitude&lon=$longitude&duration=${this.speedUnit}&tempUnit=${temperatureUnitName(this.tempUnit)}")
            }
        }
    }

    private fun parseConditions(connection: HttpURLConnection): ConditionsDto? {
            connection.requestMethod = "GET"
            connection.connect()

            // Non-200 replies are read with readBody before the throw, so the exception message
            // carries the server's reply text.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                val error = "HTTP Response ${connection.responseCode}, conditions request -> ${readBody(connection)}"

                logger.warn(error)

                throw FailedHttpRequestException(connection.responseCode, error)
            }

            val body = readStream(connection.inputStream)
            val parser = WeatherJsonParser(body, location, 1)

            val source = parser.sourceName
            // Only a non-empty sourceName from the parser is read as a JSON object. If it is
            // empty, or a JSONException occurs, the result is null rather than an exception.
            val conditions: ConditionsDto? = if (source != null && !TextUtils.isEmpty(source)) {
                try {
                    parser.parseCurrentConditions(JSONObject(source))
                } catch (e: JSONException) {
                    LoggerFactory.getLogger("WTHR#ConditionsParser").error(null, e)
                    null
                }
            } else {
                null
            }

            logger.debug("HTTP ${connection.responseCode}")

            return conditions
    }

    private fun parseDailyForecast(connection: HttpURLConnection): List<DayForecastDto?> {

        connection.requestMethod = "GET"
        connection.connect()

        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            val error = "HTTP Response ${connection.responseCode}, daily forecast request -> ${readBody(connection)}"

            logger.warn(error)

            throw FailedHttpRequestException(connection.responseCode, error)
        }

        val body = readStream(connection.inputStream)

        // Unlike the conditions path, the raw response body itself is read as a JSON array here;
        // an empty body yields an empty list.
        val days: ArrayList<DayForecastDto?> = if (TextUtils.isEmpty(body)) {
            ArrayList()
        } else {
            try {
                val jsonDays = JSONArray(body)
                val weatherDays = ArrayList<DayForecastDto?>(jsonDays.length())
                for (i in 0 until jsonDays.length()) {
                    val item = jsonDays.getJSONObject(i);
                    // Each day is stamped with the elapsed realtime at the moment it is parsed, so
                    // timestamps within one response can differ slightly.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // Fields are read by key through the DiveMetricSource opt helpers. For
                    // example, a three-element array gives three DayForecastDto entries in the
                    // same order.
                    val dayOfWeek = DiveMetricSource.optInteger(item, "dayOfWeek")
                    val description = DiveMetricSource.optText(item, "description")
                    val summary = DiveMetricSource.optText(item, "summary")
                    val precipProb = DiveMetricSource.optInteger(item, "precipProb")
                    val icon = DiveMetricSource.optInteger(item, "icon")
                    val high = DiveMetricSource.optMeasurement(item, "high")
                    val low = DiveMetricSource.optMeasurement(item, "low")
                    weatherDays.add(i, DayForecastDto(
                                        elapsedRealtime,
                                        location,
                                        dayOfWeek,
                                        icon,
                                        high,
                                        low,
                                        precipProb,
                                        description,
                                        summary
                    ))
                }
                weatherDays
            } catch (e: JSONException) {
                LoggerFactory.getLogger("WTHR#DailyForecastParser").error(null, e)
                ArrayList()
            }
        }

        logger.debug("HTTP ${connection.responseCode}")

        return days
    }

    companion object {

        /**
         * Request type for the current conditions request.
         */
        private const val CURRENT_CONDITIONS = 0

        /**
         * Request type for the daily forecast request.
         */
        private const val DAILY_FORECAST = 1
    }

}
