/*
 * Deletes every readiness entry from the shared ReadinessSync database, with no date filter.
 */
package app.readiness

class ReadinessTableClearer {
    suspend fun run() {
        ReadinessSync.database.deleteAll()
    }
}
