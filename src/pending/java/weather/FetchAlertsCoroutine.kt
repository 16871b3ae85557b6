/*
 * Runs an hourly forecast HTTP request for the requested number of hours and updates the shared
 * forecast backoff in WeatherService according to the outcome.
 */
package weather

import app.weather2.HourlyForecastRequest
import app.weather3.WeatherRequest
import com.garmin.net.weather.exception.FailedHttpRequestException

internal suspend inline fun fetchAlertsCoroutine(request: WeatherRequest): List<*>? {
    // A zero or negative hour count skips both the request and the backoff update, and returns
    // null.
    if (request.hourlyForecastNbrHours <= 0) return null

    return try {
        val response = HourlyForecastRequest(
            env = request.environment,
            latlng = request.location,
            numOfHours = request.hourlyForecastNbrHours,
            xgarminData = request.xGarminData,
        ).execute()
        // On success, the backoff is the cache size divided by 60,000. If the cache is null, the
        // !! failure is caught below, so the error backoff is set and the exception rethrown.
        WeatherService.setForecastBackoff(WeatherService.cache!!.size / 60_000)
        response
    } catch (e: FailedHttpRequestException) {
        // Failures set the error backoff and are rethrown, so callers still see the original
        // exception.
        WeatherService.setForecastBackoff(WeatherService.errorBackoffMinutes)
        throw e
    } catch (throwable: Exception) {
        WeatherService.setForecastBackoff(WeatherService.errorBackoffMinutes)
        throw throwable
    }
}
