/*
 * Holds one day's readiness data tied to a device unit id.
 */
package app.device2

import org.joda.time.LocalDate
import app.readiness2.ReadinessDayData

data class ReadinessDayDto(
    val day: LocalDate,
    val deviceUnitId: Long,
    val readiness: ReadinessDayData,
)
