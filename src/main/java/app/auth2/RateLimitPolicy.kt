/*
 * Holds process-wide rate-limit state shared by callers. It maps request URLs to a RateLimitGroup
 * by host prefix and keeps a per-group status map. It also keeps a cache of rate-limit credential
 * entries keyed by the AuthType cache key, and a sorted ladder of backoff intervals.
 * CredentialFetcher reads getCachedCredential to decide whether to avoid a network refresh.
 */
package app.auth2

import app.auth3.AuthType as AuthType2
import app.auth3.CachedCredentialEntry
import app.auth3.RateLimitGroup
import app.auth3.RateLimitStatus
import app.util3.Utils2
import java.net.URL
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

// ── Rate limiting ──
object RateLimitPolicy {
    val logger by lazy { Utils2.createLogger("ClientLibrary => RateLimitPolicy") }

    /** The rate limit in effect per server group, in the map LazyServiceProvider sizes for the groups. */
    @Suppress("UNCHECKED_CAST")
    val statuses: ConcurrentHashMap<RateLimitGroup, RateLimitStatus> by lazy {
        LazyServiceProvider.cache() as ConcurrentHashMap<RateLimitGroup, RateLimitStatus>
    }

    /**
     * A TreeSet keeps the intervals sorted ascending, which nextBackoffInterval relies on for
     * first(), higher() and last().
     */
    val backoffIntervals = arrayOf(1, 30, 60, 300, 600).toCollection(TreeSet<Int>())

    private val credentialCache: ConcurrentMap<String, CachedCredentialEntry> by lazy { ConcurrentHashMap<String, CachedCredentialEntry>() }

    fun getRateLimitGroup(url: URL): RateLimitGroup? {
        val host = url.host
        val group = when {
            // Prefix matching ignores case, so a host such as "DIAuth.example.com" maps to DI.
            // Hosts matching neither rule give null and a warning.
            host.startsWith("connectapi", ignoreCase = true) || host.startsWith("diauth", ignoreCase = true) -> {
                RateLimitGroup.DI
            }
            host.startsWith("sso", ignoreCase = true) || host.startsWith("services", ignoreCase = true) -> {
                RateLimitGroup.IT
            }
            else -> {
                logger.warn("getRateLimitGroup: no mapping found for host [$host]")
                null
            }
        }
        return group
    }

    fun getCachedCredential(credentialType: AuthType2): CachedCredentialEntry? {
        return credentialCache[credentialType.cacheKey]?.takeIf {
            // An entry stays active up to and including expiresAtMillis. After that it is filtered
            // out of the result but left in the map.
            if (Utils2.getUtcCalendar().timeInMillis <= it.expiresAtMillis) {
                return@takeIf true
            } else {
                logger.debug("isEnabled: no, ${it.windowSeconds} seconds has passed for ${credentialType.name}")
                false
            }
        }
    }

    fun groupFor(url: URL): RateLimitGroup? = getRateLimitGroup(url)

    fun retryAfterSecondsFor(currentInterval: Int?): Int = nextBackoffInterval(currentInterval)

    /**
     * A null interval starts at 1. higher() returns the next strictly larger value, so 30 and 45
     * both give 60, while 600 or more finds nothing and stays at last(), 600.
     */
    fun nextBackoffInterval(currentInterval: Int?): Int {
        val intervals = backoffIntervals
        if (currentInterval == null) return intervals.first()
        val nextIndex = intervals.higher(currentInterval)
        return nextIndex ?: intervals.last()
    }
}
