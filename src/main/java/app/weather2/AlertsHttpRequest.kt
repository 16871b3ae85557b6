/*
 * Fetches weather alerts for one location. The base class opens a connection to the URL from
 * buildUrl and hands it to parseResponse. That method sends a GET, rejects any status other than
 * 200, and turns the reply into a list of AlertDto through WeatherJsonParser. Malformed JSON gives
 * an empty list rather than an error.
 */
package app.weather2

import android.location.Location
import android.text.TextUtils
import com.garmin.net.weather.exception.FailedHttpRequestException
import weather.request.DecodeContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import weather.api.weatherBaseUrl
import weather2.AlertDto
import app.weather4.WeatherJsonParser
import org.slf4j.LoggerFactory

/**
 * Class reponsible for parsing alerts request data using [WeatherJsonParser].
 * [parseResponse] issues the network request and return the parsed object, it is just the
 * inverse of the [buildUrl] method.
 */
class AlertsHttpRequest(private val environment: Int, private val location: Location, config: DecodeContext) : WeatherHttpRequest("WTHR#AlertsHttpReq", location, config) {

    @Throws(FailedHttpRequestException::class, IOException::class)
    public override fun parseResponse(connection: HttpURLConnection): Any? {
        connection.requestMethod = "GET"
        connection.connect()

        // Any non-200 code, such as 404, is logged with the text from readBody and thrown as
        // FailedHttpRequestException carrying that code.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            val error = "HTTP Response ${connection.responseCode}, alerts request -> ${readBody(connection)}"

            logger.warn(error)

            throw FailedHttpRequestException(connection.responseCode, error)
        }

        val body = readStream(connection.inputStream)
        val parser = WeatherJsonParser(body, location, 0)

        val source = parser.sourceName
        // The parser's sourceName string, not the raw body, is read as a JSON array; a null or
        // empty value gives an empty list.
        val alerts = if (source != null && !TextUtils.isEmpty(source)) {
            try {
                val jsonAlerts = JSONArray(source)
                val weatherAlerts = ArrayList<AlertDto?>(jsonAlerts.length())
                for (i in 0 until jsonAlerts.length()) {
                    val item = jsonAlerts.getJSONObject(i)
                    weatherAlerts.add(i, parser.parseAlert(item))
                }
                weatherAlerts
            } catch (e: JSONException) {
                LoggerFactory.getLogger("WTHR#AlertParser").error(null, e)
                ArrayList<AlertDto?>()
            }
        } else {
            ArrayList<AlertDto?>()
        }

        logger.debug("HTTP Response {}, alert -> {}", connection.responseCode, alerts)

        return alerts
    }

    @Throws(MalformedURLException::class)
    public override fun buildUrl(): URL {
        return URL( "${weatherBaseUrl(this.environment)}/v2/alerts?lat=$latitude&lon=$longitude")
    }
}
