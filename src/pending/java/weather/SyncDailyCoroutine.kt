/*
 * Runs fetchDailyCoroutine on the IO dispatcher and returns its result, including null, unchanged.
 */
package weather

import app.weather3.WeatherRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun syncDailyCoroutine(request: WeatherRequest): List<*>? {
    return withContext(Dispatchers.IO) {
        fetchDailyCoroutine(request)
    }
}
