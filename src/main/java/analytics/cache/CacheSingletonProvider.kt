/*
 * Creates the local event cache's shared objects for lazy delegates: type 0 yields its named SLF4J
 * logger, and any other type yields a new Gson instance.
 */
package analytics.cache

import com.google.gson.Gson
import kotlin.jvm.internal.Lambda
import org.slf4j.LoggerFactory
class CacheSingletonProvider private constructor(val type: Int) : Lambda<Any>(0),
    () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> LoggerFactory.getLogger("OMT#LocalCache")
            else -> Gson()
        }
    }

    companion object {
        val loggerProvider: CacheSingletonProvider = CacheSingletonProvider(0)
        val gsonProvider: CacheSingletonProvider = CacheSingletonProvider(1)
    }
}
