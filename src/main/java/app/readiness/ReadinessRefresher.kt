/*
 * Starts the server readiness query watch for its owner; this can return at once when a connected
 * device shares readiness changes.
 */
package app.readiness

class ReadinessRefresher(
    private val owner: DailyReadinessSource,
) {
    suspend fun run() {
        owner.watchReadinessQuery()
    }
}
