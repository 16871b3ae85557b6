/*
 * Holds the process-wide state that fetchWeather reads: the location cache, two backoff deadlines
 * on the elapsed-realtime clock, the error backoff length, a lazily created logger and a
 * supervised coroutine scope. initialize must run first, because fetchWeather fails on a null
 * cache. initialize resets both deadlines and keeps an existing cache only if its settings match
 * 30, 4000 and 30. The set functions push a deadline forward, and checkBackoff throws while the
 * given deadline is still ahead.
 */
package weather

import android.location.Location
import android.os.SystemClock
import com.garmin.net.weather.exception.ApiSpamException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.charclass.LocationCache

object WeatherService {
    var loggerHolder: Function0<*> = WeatherLoggers.SERVICE_ENABLED_FLAG
    var cache: LocationCache? = null
    var forecastBackoffUntil: Long = 0 // For daily, hourly, and alert forecasts
    var currentBackoffUntil: Long = 0 // For current conditions only
    /**
     * Zero until initialize sets it to 5; fetchWeather uses it as the backoff after a failed
     * current-conditions call.
     */
    var errorBackoffMinutes = 0

    fun initialize(isMBTester: Function0<*> = WeatherLoggers.CACHE_ENABLED_FLAG) {
        loggerHolder = isMBTester
        forecastBackoffUntil = 0
        currentBackoffUntil = 0
        errorBackoffMinutes = 5
        // An existing cache survives re-initialization so its entries persist, and only a newly
        // created one is logged as initialized.
        cache = cache ?: LocationCache(30, 4000, 30).also {
            logger.debug(buildString {
                append("initialized -> ")
                append("cacheTTLMinutes ").append(30)
                append(", cacheMaxRangeMeters ").append(4000)
                append(", currentConditionsCacheTTLMinutes ").append(30)
            })
        }
        // count and threshold are stored in milliseconds (30 minutes = 1,800,000), so they are
        // divided back to minutes; any mismatch replaces the cache.
        if(cache!!.count/(60*1000) != 30 || cache!!.indexMask != 4000 ||
            cache!!.threshold/(60*1000) != 30) {
            cache = LocationCache(30, 4000, 30).also {
                logger.warn(buildString {
                    append("cache destroyed, reinitialized-> ")
                    append("cacheTTLMinutes ").append(30)
                    append(", cacheMaxRangeMeters ").append(4000)
                    append(", currentConditionsCacheTTLMinutes ").append(30)
                })
            }
        }
    }


    /**
     * Resolved on first access, so the logger factory is not called until something logs.
     */
    val logger: Logger by lazy { WeatherLoggers.SERVICE_LOGGER() as Logger }
    /**
     * SupervisorJob keeps a failed request or cache job from cancelling the scope or its other
     * children, and the work runs on Dispatchers.Default.
     */
    val scope = CoroutineScope(CoroutineName("WeatherService") + kotlinx.coroutines.SupervisorJob() + Dispatchers.Default)

    /**
     * minutes * 60_000 is computed as an Int and is exact only up to 35,791 minutes; 5 minutes
     * puts the deadline 300,000 ms ahead.
     */
    fun setForecastBackoff(minutes: Int) {
        // Set backoff for daily, hourly, and alert forecasts
        forecastBackoffUntil = SystemClock.elapsedRealtime() + (minutes * 60_000)
        logger.debug("setEndpointCallBackoff: next call for [daily, hourly, alerts] available in $minutes minutes")
    }

    /**
     * Uses the same Int arithmetic and limit as setForecastBackoff; fetchWeather passes 30 after
     * success and errorBackoffMinutes after failure.
     */
    fun setCurrentBackoff(minutes: Int) {
        // Set backoff for current conditions only
        currentBackoffUntil = SystemClock.elapsedRealtime() + (minutes * 60_000)
        logger.debug("setEndpointCallBackoff: next call for [current conditions] available in $minutes minutes")
    }

    /**
     * A deadline of 0 never blocks, since elapsed realtime is not negative. With 12,500 ms left,
     * the message reports 12 seconds because the division truncates.
     */
    @Throws(ApiSpamException::class)
    fun checkBackoff(backoffUntil: Long) {
        val now = SystemClock.elapsedRealtime()
        if (now < backoffUntil) {
            val remainingMs = backoffUntil - now
            val remainingSeconds = remainingMs / 1000
            val message = "attempting to call getWeather too soon, next call available in $remainingMs ms ($remainingSeconds seconds)"
            logger.warn(message)
            throw ApiSpamException(message)
        }
    }
    fun encodeCoordinate(d: Double): Long {
        // Scales degrees so that 180 maps to 2^31 = 2,147,483,648 and 90 maps to 1,073,741,824;
        // toLong truncates toward zero.
        return (d * (1u shl 31).toLong().toDouble() / 180.0).toLong()
    }
    fun isValidLocation(point: Location): Boolean {
            // Bounds are inclusive, so a latitude of exactly ±90 and a longitude of exactly ±180
            // are accepted.
            if (point.latitude < -90.0 || point.latitude > 90.0 || point.longitude < -180.0 || point.longitude > 180.0) {
                return false
            }
            return true
    }
}
