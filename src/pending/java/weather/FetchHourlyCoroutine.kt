/*
 * Runs an alerts HTTP request for the request's location and environment. It then sets the shared
 * forecast backoff from the cache on success, or to the error backoff on any exception before
 * rethrowing it.
 */
package weather

import app.weather2.AlertsHttpRequest
import app.weather3.WeatherRequest
import com.garmin.net.weather.exception.FailedHttpRequestException

internal suspend inline fun fetchHourlyCoroutine(request: WeatherRequest): List<*>? {
    return try {
        val response = AlertsHttpRequest(
            env = request.environment,
            latlng = request.location,
            xgarminData = request.xGarminData,
        ).execute()
        WeatherService.setForecastBackoff(WeatherService.cache!!.size / 60_000)
        response
    } catch (e: FailedHttpRequestException) {
        WeatherService.setForecastBackoff(WeatherService.errorBackoffMinutes)
        throw e
    } catch (throwable: Exception) {
        WeatherService.setForecastBackoff(WeatherService.errorBackoffMinutes)
        throw throwable
    }
}
