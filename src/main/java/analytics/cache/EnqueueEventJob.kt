/*
 * Turns one analytics input into a cached event: it builds the event from the input's type,
 * payload and timestamp, serializes it with the cache's Gson, writes it through writeEventFile,
 * and then reports it to the optional handler.
 */
package analytics.cache

import analytics.omt.OmtAnalyticEvent
import app.ui.helper.DiveUtils
import com.google.gson.Gson
import org.slf4j.Logger

internal class EnqueueEventJob(
    val input: OmtAnalyticEvent,
    val service: LocalEventCache,
    val handler: ((CachedEvent) -> Unit)?
) {

    fun run() {
        try {
            val event = DiveUtils.gzipBase64Payload(input.eventType, input.payload, input.timestamp)
            val serialized = (service.gsonLazy.value as Gson).toJson(event)

            val file = LocalEventCache.Companion.writeEventFile(service, input.eventType, serialized)

            // writeEventFile returns null on failure, so the handler only hears about events that
            // reached disk.
            if(file != null && handler != null) {
                handler(CachedEvent(file = file, event = event))
            }
        } catch (e: Exception) {
            (LocalEventCache.cacheThread.value as Logger).error("enqueueEvent", e)
        }
    }
}
