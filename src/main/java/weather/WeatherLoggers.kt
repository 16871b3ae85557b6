/*
 * Provides four shared no-argument function objects whose invoke result depends on kind. Kinds 0
 * and 3 ask slf4j for the cache-manager and service loggers, while kinds 1 and 2 return false.
 */
package weather

import kotlin.jvm.internal.Lambda
import org.slf4j.LoggerFactory
internal class WeatherLoggers private constructor(
    internal val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    companion object {
        @JvmField
        val CACHE_LOGGER: WeatherLoggers = WeatherLoggers(0)

        @JvmField
        val CACHE_ENABLED_FLAG: WeatherLoggers = WeatherLoggers(1)

        @JvmField
        val SERVICE_ENABLED_FLAG: WeatherLoggers = WeatherLoggers(2)

        @JvmField
        val SERVICE_LOGGER: WeatherLoggers = WeatherLoggers(3)
    }

    /**
     * The value is computed on each call. Any kind other than 0, 1 or 2 falls through to the
     * service logger.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LoggerFactory.getLogger("WTHR#CacheMgr")

        1 -> false

        2 -> false

        else -> LoggerFactory.getLogger("WTHR#Service")
    }
}
