/*
 * Pairs one analytics parameter key with a non-null value of any type.
 */
package analytics

data class AnalyticsParameter(
    val key: String,
    val value : Any
)
