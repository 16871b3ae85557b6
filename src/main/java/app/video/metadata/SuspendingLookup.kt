package app.video.metadata

/**
 * Suspending lookup keyed by a string.
 */
interface SuspendingLookup {
    suspend fun fetch(url: String): Any?
}
