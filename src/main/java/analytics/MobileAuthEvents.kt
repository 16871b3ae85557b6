@file:JvmName("MobileAuthEvents")

package analytics

import events.ErrorKey
import events.MobileAuthEvent

/**
 * Logs a sign-in event to the Firebase analytics listeners, named and keyed by the lower-case enum
 * names.
 */
fun sendMobAuthEvent(event: MobileAuthEvent, params: Map<ErrorKey, String>) {
    val analyticEvent = AnalyticEvent(
        event.name.lowercase(),
        params.entries.associate { (key, value) -> key.name.lowercase() to (value as Any) }
    )
    for (listener in ListenerRegistry.listeners) {
        if (listener is AnalyticsSource && listener.id == "FIREBASE") {
            listener.addListener(analyticEvent)
        }
    }
}
