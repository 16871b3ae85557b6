/*
 * Holds a named analytics event with its parameters, an upload flag and a creation time in epoch
 * milliseconds.
 */
package analytics

data class AnalyticEvent(
    val name: String,
    val parameters: List<AnalyticsParameter>,
    var uploadImmediately: Boolean = false,
    val timestamp : Long = System.currentTimeMillis()
) {
    /**
     * A null map gives an empty parameter list.
     */
    constructor(eventType: String, map: Map<String, Any>? = null): this(
        eventType,
        map?.map { AnalyticsParameter(key = it.key, value = it.value) } ?: listOf(),
        false,
        System.currentTimeMillis()
    )
}
