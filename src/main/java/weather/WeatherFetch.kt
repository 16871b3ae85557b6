/*
 * Serves a weather request from a shared location cache when it can, and otherwise from remote
 * endpoints. After rejecting an uninitialized cache, the main thread and out-of-range coordinates,
 * it prunes the cached entry under a lock. Pruning drops the entry if its location has expired,
 * clears stale current conditions and filters the alerts. A cached entry that still has conditions
 * is returned as is, and one without conditions gets only a fresh current-conditions call. With no
 * entry, four requests build a new response, which is then added to the cache in the background.
 */
package weather

import android.os.Looper
import android.os.SystemClock
import com.garmin.net.weather.exception.FailedHttpRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import weather2.AlertDto
import weather2.ConditionsDto
import app.weather2.AlertsHttpRequest
import app.weather2.ConditionsForecastHttpRequest
import app.weather2.HourlyForecastRequest
import app.weather3.WeatherRequest
import app.weather3.WeatherResponse

/**
 * Throws IllegalAccessException when the cache is missing or the caller is on the main thread,
 * IllegalArgumentException for bad coordinates, ApiSpamException from checkBackoff, and any
 * failure from the requests.
 */
suspend fun WeatherService.fetchWeather(request: WeatherRequest): WeatherResponse {
    if (cache == null) {
        logger.error("getWeather: WeatherService is not initialized")
        throw IllegalAccessException("getWeather: WeatherService is not initialized")
    }
    // Comparing the main looper's thread with the current one rejects calls made on the UI thread,
    // whatever dispatcher the calling coroutine uses.
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        logger.error("getWeather: cannot be run on main thread")
        throw IllegalAccessException("getWeather: cannot be run on main thread")
    }

    if (!isValidLocation(request.location)) {
        val message = "getWeather: invalid location -> lat [${request.location.latitude}], long [${request.location.longitude}]"
        logger.error(message)
        throw IllegalArgumentException(message)
    }

    // One monotonic reading is shared by every expiry check below, so the entry and its alerts are
    // judged against the same instant.
    val elapsedRealtime = SystemClock.elapsedRealtime()
    cache!!.run {
        // The lock is taken on the cache's last field while first is read and rewritten, so other
        // code locking that same object sees a consistent entry.
        synchronized(this.last) {
            this.first?.apply {
                // An expired location discards the whole entry, and the alert filtering below then
                // finds nothing.
                if (this@run.isLocationExpired(elapsedRealtime, this.timestamp, request.location, this.location)) {
                    this@run.first = null
                    return@apply
                }
                // Expired conditions are nulled so that the code after the lock refetches only
                // them, while fresh ones are flagged as coming from the cache.
                if (this.conditions == null || this@run.isCurrentConditionsExpired(
                        elapsedRealtime,
                        this.conditions!!.timestamp
                    )
                ) {
                    this.conditions = null
                } else {
                    this.areCurrentConditionsFromMobileCache = true
                }
                this.isFromMobileCache = true
            }
            // Keep only alerts that have not expired and are still near the requested location
            this.first?.alerts?.apply {
                // Alert expiry uses wall-clock epoch seconds, not elapsed realtime: an alert with
                // epochExpireTime 1000 is kept while the current time is at most 1000 seconds.
                val currentTimeSec =  System.currentTimeMillis() / 1000
                // Stays null when no alert passes, so the entry's alerts become null rather than
                // an empty list.
                var alerts: ArrayList<AlertDto>? = null
                (this as List<AlertDto>).forEach {
                    if (it.epochExpireTime != null && it.epochExpireTime!! >= currentTimeSec &&
                        !isLocationExpired(
                                elapsedRealtime,
                                it.timestamp,
                                request.location,
                                it.location
                            )) {
                        if (alerts == null) {
                            alerts = ArrayList()
                        }
                        alerts!!.add(it)
                    }
                }
                alerts?.trimToSize()
                this@run.first!!.alerts = alerts
            }
        }
    }

    // Because apply is inline, return this leaves fetchWeather directly with a fully cached
    // response; otherwise the receiver of with is either the entry without conditions or null.
    with(
        cache!!.first?.apply {
            if(conditions != null) {
                return this
            }
        }) {
        val cacheEntryHit = this != null 
        // Current conditions and the other endpoints use separate backoffs
        if (cacheEntryHit) {
            // An entry without conditions needs only the current-conditions call, so only that
            // backoff applies, while a miss checks the forecast backoff.
            checkBackoff(currentBackoffUntil)
        } else {
            checkBackoff(forecastBackoffUntil)
        }

        // On a hit, the cached entry itself is reused and mutated below.
        val response = this ?: WeatherResponse(
                isFromMobileCache = false,
                areCurrentConditionsFromMobileCache = false,
                timestamp = SystemClock.elapsedRealtime(),
                currentConditionsTimestamp = SystemClock.elapsedRealtime(),
                location = request.location)

        if (cacheEntryHit) {
            try {
                response.apply {
                    // After a successful call, the next one waits threshold converted from
                    // milliseconds to minutes: 1,800,000 / 60,000 = 30 with the cache built by
                    // initialize.
                    val currentConditions =
                        ConditionsForecastHttpRequest(request.environment, request.location, request.extraData)
                            .execute() as ConditionsDto?
                    setCurrentBackoff(cache!!.threshold / (60 * 1000))
                    currentConditionsTimestamp = SystemClock.elapsedRealtime()
                    conditions = currentConditions
                    return this
                }
            } catch (e: FailedHttpRequestException) {
                // Either failure arms the current-conditions backoff for errorBackoffMinutes,
                // which is 5 after initialize, before rethrowing, so repeated failures are
                // throttled.
                setCurrentBackoff(errorBackoffMinutes)
                throw e
            } catch (e:Exception) {
                setCurrentBackoff(errorBackoffMinutes)
                throw e
            }
        }

        // Alerts, conditions and day forecasts run concurrently.
        return scope.run {
            // async in the service scope starts each request on Dispatchers.Default without
            // waiting, and a request's exception is rethrown at its await.
            val deferredAlerts = async {
                AlertsHttpRequest(request.environment, request.location, request.extraData)
                    .execute()
            }

            val deferredConditions = async {
                ConditionsForecastHttpRequest(request.environment, request.location, request.extraData)
                    .execute()
            }

            val deferredDayForecast = async {
                ConditionsForecastHttpRequest(request.environment, request.dailyForecastNbrDays, request.location, request.extraData)
                    .execute()
            }

            // Taken after the three requests start but before any await, so both timestamps mark
            // when the calls began rather than when results arrived.
            val endpointCallTs = SystemClock.elapsedRealtime()
            val ts = WeatherResponse(
                isFromMobileCache = false,
                areCurrentConditionsFromMobileCache = false,
                timestamp = endpointCallTs,
                currentConditionsTimestamp = endpointCallTs,
                location = request.location,
                conditions = deferredConditions.await() as ConditionsDto?,
                dayForecasts = deferredDayForecast.await() as MutableList<*>?,
                hourForecasts = withContext(Dispatchers.IO) {
                    // Arguments are evaluated in order, so this request starts only after the
                    // conditions and day-forecast awaits return, while alerts may still be
                    // running.
                    HourlyForecastRequest(request.environment, request.hourlyForecastNbrHours, request.location, request.extraData)
                        .execute() as MutableList<*>?
                },
                alerts = deferredAlerts.await() as MutableList<*>?,
            )

            // Caching runs as a separate job in the scope, so the response is returned without
            // waiting for cache.add.
            launch {
                cache!!.add(ts)
            }
            return ts
        }
    }
}
