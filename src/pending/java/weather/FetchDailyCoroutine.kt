/*
 * Runs a conditions-and-forecast HTTP request for the requested number of days and records a
 * forecast backoff in WeatherService. The backoff is derived from the cache on success and set to
 * the error backoff on any exception, which is then rethrown.
 */
package weather

import app.weather2.ConditionsForecastHttpRequest
import app.weather3.WeatherRequest
import com.garmin.net.weather.exception.FailedHttpRequestException

internal suspend inline fun fetchDailyCoroutine(request: WeatherRequest): List<*>? {
    return try {
        // There is no guard on the day count, so a zero or negative value is passed to the request
        // unchanged.
        val response = ConditionsForecastHttpRequest(
            env = request.environment,
            latlng = request.location,
            numOfDays = request.dailyForecastNbrDays,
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
