/*
 * A sync counts as active if it recently started or its known percent is below 100.
 */
package app.devicesync2

data class SyncStatus(
    val progress: SyncProgress?,
    val recentlyStarted: Boolean,
) {
    fun isActive(
        percent: Float?,
    ): Boolean =
        recentlyStarted ||
                (percent != null && percent < 100f)
}
