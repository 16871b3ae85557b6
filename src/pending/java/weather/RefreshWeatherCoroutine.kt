/*
 * Runs fetchWithRefreshCoroutine on the IO dispatcher with refresh set, so the current-conditions
 * backoff is updated on both success and failure.
 */
package weather

import app.weather3.WeatherRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather2.ConditionsDto

internal suspend inline fun refreshWeatherCoroutine(request: WeatherRequest): ConditionsDto {
    return withContext(Dispatchers.IO) {
        fetchWithRefreshCoroutine(request, refresh = true)
    }
}
