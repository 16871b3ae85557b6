/*
 * Holds one analytics event as its type name, a JSON string of its parameters and a timestamp,
 * built from an AnalyticEvent.
 */
package analytics.omt

import analytics.AnalyticEvent
import analytics2.OmtAnalytics

internal data class OmtAnalyticEvent(
    val eventType: String,
    val payload: String,
    val timestamp: Long
) {
    constructor(event: AnalyticEvent) : this(
        eventType = event.name,
        payload = OmtAnalytics.gson.toJson(event.parameters.associate { it.key to it.value }).orEmpty(),
        timestamp = event.timestamp
    )
}
