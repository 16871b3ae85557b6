/*
 * Reads or prunes the readiness_days table by day as a function on a SQLite connection, so
 * ReadinessDao can pass it both to a Flow and to a write transaction. Days are stored as LocalDate
 * text, and the readiness column holds JSON that is decoded into ReadinessDayData.
 */
package app.database3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.device2.ReadinessDayDto
import app.flow.Providers
import app.readiness2.ReadinessDayData
import kotlinx.serialization.builtins.nullable
import org.joda.time.LocalDate

// kind 0 loads the entry for the day, anything else deletes the entries before it
class ReadinessDayStatements(
    private val dao: ReadinessDao,
    private val day: LocalDate,
    private val kind: Int
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        if (kind == 0) {
            val sql = "select * from readiness_days where day = ?"
            val stmt = connection.prepare(sql)
            try {
                // LocalDate.toString gives yyyy-MM-dd text, the form that LocalDate.parse reads
                // back below.
                stmt.bindText(1, day.toString())

                val dayIdx = getColumnIndexOrThrow(stmt, "day")
                val deviceIdx = getColumnIndexOrThrow(stmt, "deviceId")
                val readinessIdx = getColumnIndexOrThrow(stmt, "readiness")

                val hasNext = stmt.step()
                // If no row exists for the day, the result is null, and the Flow emits null.
                if (!hasNext) return null

                val dayText = stmt.getText(dayIdx)
                val parsedDay = LocalDate.parse(dayText)
                val deviceId = stmt.getLong(deviceIdx)
                val jsonStr = stmt.getText(readinessIdx)

                // A stored JSON null decodes to null and is turned into an exception; malformed
                // JSON or malformed day text also throws, out of this query.
                val readinessData = Providers.json.decodeFromString(
                    ReadinessDayData.serializer().nullable,
                    jsonStr
                )
                    ?: throw IllegalStateException("Expected NON-NULL 'com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDayData', but it was NULL.")

                return ReadinessDayDto(parsedDay, deviceId, readinessData)
            } finally {
                stmt.close()
            }
        } else {
            // The < operator compares text, which follows day order only because yyyy-MM-dd is
            // fixed width with the year first.
            val sql = "delete from readiness_days where day < ?"
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, day.toString())
                stmt.step()
                return Unit
            } finally {
                stmt.close()
            }
        }
    }
}
