/*
 * Turns minute-based timeout settings into milliseconds, checks them, and then decides whether a
 * cached weather entry is stale by age or by distance. The constructor sets up the lock object in
 * lastEntry and the lazy logger before anything else runs. The cached response is stored in
 * firstEntry and replaced under that lock through add. isCurrentConditionsExpired compares age
 * with threshold, while isLocationExpired compares age with count and distance with indexMask.
 */
package app.charclass

import java.io.Serializable
import org.slf4j.Logger as Logger2
import weather.WeatherLoggers
import app.weather3.WeatherResponse

// Holds the cache timeout and range settings, with a lazy logger in `table`.
@Suppress("UNCHECKED_CAST")
class LocationCache {
    /**
     * Holds the lazy logger.
     */
    @JvmField
    var table: Serializable

    /**
     * Maximum range in meters.
     */
    @JvmField
    var indexMask: Int = 0

    /**
     * Cache timeout in ms.
     */
    @JvmField
    var count: Int = 0

    /**
     * Current-conditions timeout in ms.
     */
    @JvmField
    var threshold: Int = 0

    /**
     * Holds the lock object that the constructor creates and that last returns.
     */
    @JvmField
    var lastEntry: Any? = null

    /**
     * Holds the cached response without a type; the first getter casts it to WeatherResponse.
     */
    @JvmField
    var firstEntry: Any? = null

    /**
     * The lock that guards [first].
     */
    val last: Any
        get() = lastEntry!!

    /**
     * The cached weather response, or null; read and written while holding [last].
     */
    var first: WeatherResponse?
        get() = firstEntry as WeatherResponse?
        set(value) {
            firstEntry = value
        }

    /**
     * Stores [response] as the cached one, replacing the previous entry.
     */
    fun add(response: WeatherResponse) {
        // Because last uses !!, this throws NullPointerException if lastEntry has been set to
        // null.
        synchronized(last) {
            first = response
        }
    }

    val logger: Logger2
        get() {
            // Reading value creates the logger on first use; the cast fails unless table still
            // holds a Lazy.
            val value = (table as Lazy<*>).value
            return value as Logger2
        }

    constructor(newCacheTimeout: Int, maxRangeMeters: Int, newCurrentConditionsTimeout: Int) {
        table = lazy(WeatherLoggers.CACHE_LOGGER) as Serializable
        lastEntry = Any()
        if ((newCacheTimeout >= 1) && (newCurrentConditionsTimeout >= 1)) {
            count = newCacheTimeout * 60000
            val cacheTimeoutMs: Int = count
            // This keeps threshold at most count: cache 10 and current 15 give 600000 for both,
            // while cache 10 and current 5 give threshold 300000.
            if (newCurrentConditionsTimeout > newCacheTimeout) {
                threshold = cacheTimeoutMs
                logger.debug(
                    "setTimeoutMinutes: [daily, hourly, alerts -> {}], [current conditions -> {}]",
                    newCacheTimeout,
                    newCacheTimeout
                )
            } else {
                threshold = 60000 * newCurrentConditionsTimeout
                logger.debug(
                    "setTimeoutMinutes: [daily, hourly, alerts -> {}], [current conditions -> {}]",
                    newCacheTimeout,
                    newCurrentConditionsTimeout
                )
            }

            logger.debug("setMaxRangeMeters: from " + indexMask + " to " + maxRangeMeters)
            indexMask = maxRangeMeters
        } else {
            // Each invalid argument adds its own note, so with 0 and -1 the message names both.
            val builder: StringBuilder = StringBuilder("setTimeoutMinutes: ")
            if (newCacheTimeout < 1) {
                builder.append("(invalid 'newCacheTimeout' " + newCacheTimeout + ", must be >= 1)")
            }

            if (newCurrentConditionsTimeout < 1) {
                builder.append("(invalid 'newCurrentConditionsTimeout' " + newCurrentConditionsTimeout + ", must be >= 1)")
            }

            val err: String = builder.toString()
            logger.error(err)
            throw IllegalArgumentException(err)
        }
    }

    fun isCurrentConditionsExpired(now: Long, lastUpdatedMil: Long): Boolean {
        // The test is strict, so an entry exactly threshold ms old is not expired.
        if ((lastUpdatedMil + threshold) < now) {
            logger.debug("cache entry for current conditions older " + threshold + " ms (EXPIRED)")
            return true
        } else {
            logger.debug("cache entry for current conditions has not passed " + threshold + " ms expiration (NOT EXPIRED)")
            return false
        }
    }

    fun isLocationExpired(
        now: Long,
        lastUpdatedMil: Long,
        cachedLocation: android.location.Location,
        requestedLocation: android.location.Location
    ): Boolean {
        // An entry that is too old is expired whatever its distance.
        if ((lastUpdatedMil + count) < now) {
            logger.debug("cache entry older than " + count + " ms (EXPIRED)")
        } else {
            logger.debug("cache entry has not passed " + count + " ms expiration (NOT EXPIRED)")
            // A distance equal to indexMask still counts as within range.
            if (!(cachedLocation.distanceTo(requestedLocation) > indexMask)) {
                logger.debug("cache entry within " + indexMask + " meter range")
                return false
            }

            logger.debug("cache entry outside " + indexMask + " meter range")
        }

        return true
    }

}
