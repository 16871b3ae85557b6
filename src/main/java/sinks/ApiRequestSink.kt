package sinks

import accessibility.AccessibilitySetting
import analytics.AnalyticEvent
import analytics.AnalyticsLoggerProvider
import analytics.AnalyticsSource
import analytics.EventValidator
import analytics.ListenerRegistry

/**
 * Sends analytics events to the registered listeners whose id is in [ids]; an empty list means
 * every listener. A listener gets an event only when each of its validators accepts it, and a
 * listener that fails is logged and skipped.
 */
class ApiRequestSink(val registry: ListenerRegistry, val ids: List<String>) {

    private val logger = lazy(AnalyticsLoggerProvider)

    fun log(event: AnalyticEvent) {
        for (item in ListenerRegistry.listeners) {
            val listener = item as AnalyticsSource
            if (ids.isNotEmpty() && listener.id !in ids) continue
            try {
                if (listener.events.all { (it as EventValidator).validate(event) }) {
                    listener.addListener(event)
                }
            } catch (e: Exception) {
                logger.value?.warn("${listener.id} - ${e.message}")
            }
        }
    }

    /** Reports one accessibility setting: an event named by its key makes the listeners read it. */
    fun applyDimension(dimension: AccessibilitySetting) {
        log(AnalyticEvent(dimension.key))
    }
}
