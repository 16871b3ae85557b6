/*
 * Deletes stored readiness entries dated before the local date 30 days back, through the shared
 * ReadinessSync database.
 */
package app.readiness

import org.joda.time.LocalDate

class ReadinessCleaner {
    suspend fun run() {
        ReadinessSync.database.deleteAllBeforeDate(LocalDate().minusDays(30))
    }
}
