/*
 * Fetches an hourly weather forecast for one location and returns it as a list of parsed hours.
 * buildUrl assembles a GET query from the environment's base URL, the inherited latitude and
 * longitude, the duration and fixed unit codes; parseResponse issues the request and, on HTTP 200,
 * reads the body through WeatherJsonParser and converts each hour with parseForecastHour. Any
 * other status is logged together with its body and thrown as FailedHttpRequestException carrying
 * the status code.
 */
package app.weather2

import android.location.Location
import android.text.TextUtils
import app.weather4.WeatherJsonParser
import com.garmin.net.weather.exception.FailedHttpRequestException
import weather.request.DecodeContext
import org.slf4j.LoggerFactory
import org.json.JSONArray
import org.json.JSONException
import weather.api.speedUnitName
import weather.api.temperatureUnitName
import weather.api.weatherBaseUrl
import java.net.HttpURLConnection
import java.net.URL

class HourlyForecastRequest(
    environment: Int,
    private val duration: Int,
    private val newlocation: Location,
    decodeContext: DecodeContext
) : WeatherHttpRequest(TAG, newlocation, decodeContext) {
    private val tempUnit: Int
    private val speedUnit: Int
    private val environment: Int

    init {
        this.environment = environment
        // Units are fixed here rather than passed in; buildUrl turns these codes into names with
        // temperatureUnitName and speedUnitName.
        tempUnit = 1
        speedUnit = 3
    }

    override fun parseResponse(connection: HttpURLConnection): Any? {
        connection.setRequestMethod("GET")
        connection.connect()

        when (connection.getResponseCode()) {

            HttpURLConnection.HTTP_OK -> {
                val `is` = connection.getInputStream()

                val response = WeatherHttpRequest.readStream(`is`)
                val parser = WeatherJsonParser(response, newlocation, 2)
                // sourceName is read as the text of a JSON array of hour objects; null or empty
                // text leaves the result an empty list.
                val hourlyObjects = parser.sourceName
                var result: ArrayList<Any?> = ArrayList()

                if (hourlyObjects != null && !TextUtils.isEmpty(hourlyObjects)) {
                    try {
                        val hoursArray = JSONArray(hourlyObjects)
                        // Presized to the array length; adding at index i is the same as
                        // appending, because i grows by one on each pass.
                        result = ArrayList<Any?>(hoursArray.length())

                        for (i in 0..<hoursArray.length()) {
                            val hourJson = hoursArray.getJSONObject(i)
                            result.add(i, parser.parseForecastHour(hourJson))
                        }
                    } catch (e: JSONException) {
                        // One malformed hour discards every hour parsed so far, so the caller gets
                        // an empty list rather than a partial one.
                        LoggerFactory.getLogger("WTHR#HourlyForecastParser").error(null, e)
                        result = ArrayList<Any?>()
                    }
                }

                logger.debug("HTTP " + connection.getResponseCode())
                return result
            }

            else -> {
                // The error body is read before throwing so the warning and the exception both
                // carry the server's reply.
                val err = "HTTP Response " + connection.getResponseCode() + ", hourly forecast request -> "+WeatherHttpRequest.readBody(connection)
                logger.warn(err)
                throw FailedHttpRequestException(connection.getResponseCode(), err)
            }
        }
    }

    override fun buildUrl(): URL {
        val envUri = weatherBaseUrl(environment)
        val tempUnit = temperatureUnitName(tempUnit)
        val speedUnit = speedUnitName(speedUnit)

        // Example: lat 47.5, lon 8.2 and duration 12 yield base +
        // /v2/forecast/hour?lat=47.5&lon=8.2&duration=12&tempUnit=name&speedUnit=name, where the
        // unit names come from the local values above.
        val url = StringBuilder().append(envUri).append("/v2/forecast/hour?lat=")
            .append(latitude).append("&lon=").append(longitude)
            .append("&duration=").append(duration)
            .append("&tempUnit=").append(tempUnit)
            .append("&speedUnit=").append(speedUnit)
            .toString()
        return URL(url)
    }

    companion object {
        private const val TAG = "WTHR#HourlyForecastHttpReq"
    }
}
