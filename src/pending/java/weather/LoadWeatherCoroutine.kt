/*
 * Returns alerts for a request by running fetchHourlyCoroutine on the IO dispatcher. It returns an
 * empty list with no network call when alerts are not requested or the environment code is 2, 3 or
 * 5.
 */
package weather

import app.weather3.WeatherRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun loadWeatherCoroutine(request: WeatherRequest): List<*> {
    return when {
        !request.includeAlerts ||
            request.environment == 2 ||
            request.environment == 3 ||
            request.environment == 5 -> emptyList<Any>()
        else -> {
            val result = withContext(Dispatchers.IO) {
                fetchHourlyCoroutine(request)
            }
            // A null result becomes an empty list, so callers always get a non-null list.
            result ?: emptyList<Any>()
        }
    }
}
