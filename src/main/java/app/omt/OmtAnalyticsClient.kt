package app.omt

import analytics.cache.EnqueueEventJob
import analytics.cache.LocalEventCache
import analytics.omt.OmtAnalyticEvent
import app.devicesync2.AnalyticsClientProvider
import kotlinx.coroutines.launch

/**
 * The analytics client state that OmtAnalytics sets up once: the provider of the client details
 * and the local cache that events are written to until the uploader sends them.
 */
object OmtAnalyticsClient {
    /** The provider registered when analytics start; null before that. */
    @JvmField
    @Volatile
    var clientProvider: AnalyticsClientProvider? = null

    /** The event cache; null until analytics start, and set only once. */
    @JvmField
    @Volatile
    var eventCache: LocalEventCache? = null

    /**
     * Writes [event] to the cache on the cache's own thread; the periodic uploader sends it. An
     * event logged before analytics start is dropped.
     */
    internal fun logEvent(event: OmtAnalyticEvent, flush: Boolean) {
        val cache = eventCache ?: return
        cache.scope.launch {
            EnqueueEventJob(event, cache, null).run()
        }
    }
}
