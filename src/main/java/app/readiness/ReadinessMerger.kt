/*
 * Chooses one readiness record from the device-side DTO and the server data. When the owner's date
 * is today, the newer record by lastUpdatedLocal wins, and either side fills in when the other is
 * missing. For any other date, only the server record is used. DailyReadinessSource calls this
 * through combine each time either input changes.
 */
package app.readiness

import app.dive.util2.convertToReadiness
import app.dive.util3.AppLogger
import app.device2.ReadinessDayDto
import app.dive.helpers.DiveReadinessData
import org.joda.time.LocalDate

class ReadinessMerger(
    private val date: LocalDate?,
    private val owner: DailyReadinessSource,
) {
    suspend fun merge(
        local: ReadinessDayDto?,
        server: DiveReadinessData?,
    ): ReadinessDayDto? {
        // Converted once here for the log line and the comparison; the branches below convert
        // again to build the result.
        val serverDay = server?.convertToReadiness()

        AppLogger.trace2(
            "DailyReadinessDataSource", "Readiness data for ${date?.toString() ?: "now"}. " +
                "Server last updated: ${serverDay?.lastUpdatedLocal}. " +
                "Device last updated: ${local?.readiness?.lastUpdatedLocal}"
        )

        // Device data is the default, and it stands when the server has nothing or is not newer.
        var result: ReadinessDayDto? = local
        // Decided by owner.date, which the receiver can advance, not by the constructor date used
        // only for logging.
        if (owner.date == LocalDate.now()) {
            if (serverDay == null) {
                // Server has no data today. Use device data as a fallback.
            } else if (local == null) {
                // Use server data as a fallback.
                result = server?.convertToReadiness()?.let {
                    ReadinessDayDto(
                        day = it.lastUpdatedLocal.toLocalDate(),
                        readiness = it,
                        deviceUnitId = server.deviceId ?: -1L,
                    )
                }
            } else if (serverDay.lastUpdatedLocal > local.readiness.lastUpdatedLocal) {
                // Use server data since it is newer than the local data.
                result = server?.convertToReadiness()?.let {
                    ReadinessDayDto(
                        day = it.lastUpdatedLocal.toLocalDate(),
                        readiness = it,
                        deviceUnitId = server.deviceId ?: -1L,
                    )
                }
            }
        } else {
            // In the past, only server data will exist.
            result = server?.convertToReadiness()?.let {
                ReadinessDayDto(
                    day = it.lastUpdatedLocal.toLocalDate(),
                    readiness = it,
                    deviceUnitId = server.deviceId ?: -1L,
                )
            }
        }

        return result
    }
}
