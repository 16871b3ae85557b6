/*
 * Mirrors the database row for the owner's date into owner.deviceDataFlow, mapping each emitted
 * entity to a ReadinessDayDto, or to null when no row exists; it runs while the watch keeps
 * emitting until relaunchJobs cancels it.
 */
package app.readiness

import app.device2.ReadinessDayDto

class ReadinessCollector(
    private val owner: DailyReadinessSource,
) {
    suspend fun run() {
        // 2. Observe Room changes (for local updates)
        owner.readinessDao.watchReadinessByDay(owner.date)
            .collect { entity ->
                val local = entity?.let {
                    ReadinessDayDto(
                        day = entity.day,
                        deviceUnitId = entity.deviceUnitId,
                        readiness = entity.readiness
                    )
                }
                owner.deviceDataFlow.value = local
            }
    }
}
