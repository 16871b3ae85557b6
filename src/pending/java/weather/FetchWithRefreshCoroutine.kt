/*
 * Fetches conditions with a conditions-and-forecast request. Only when refresh is true does it
 * update the current-conditions backoff in WeatherService: from the cache threshold on success, to
 * the error backoff on failure. Exceptions are rethrown either way, so refresh controls only this
 * side effect.
 */
package weather

import app.weather2.ConditionsForecastHttpRequest
import app.weather3.WeatherRequest
import com.garmin.net.weather.exception.FailedHttpRequestException
import weather2.ConditionsDto

internal suspend inline fun fetchWithRefreshCoroutine(
    request: WeatherRequest,
    refresh: Boolean,
): ConditionsDto {
    return try {
        val response = ConditionsForecastHttpRequest(
            env = request.environment,
            latlng = request.location,
            xgarminData = request.xGarminData,
        ).execute()
        if (refresh) {
            // Integer division by 60,000; for example, a threshold of 900,000 gives a backoff of
            // 15.
            WeatherService.setCurrentBackoff(WeatherService.cache!!.thresholdMs / 60_000)
        }
        response
    } catch (e: FailedHttpRequestException) {
        if (refresh) {
            WeatherService.setCurrentBackoff(WeatherService.errorBackoffMinutes)
        }
        throw e
    } catch (throwable: Exception) {
        if (refresh) {
            WeatherService.setCurrentBackoff(WeatherService.errorBackoffMinutes)
        }
        throw throwable
    }
}
