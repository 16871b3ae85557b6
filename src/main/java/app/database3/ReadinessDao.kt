/*
 * Saves, watches and deletes per-day readiness entries through Room. Writes run as read-write
 * transactions via performSuspending, and the watch is a Flow from createFlow. Loading and
 * date-based deletion share ReadinessDayStatements, which tells them apart by kind 0 or 1.
 */
package app.database3

import androidx.room.RoomDatabase
import app.device2.ReadinessDayDto
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.database.queries.SqlQueryAction
import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDate
import app.gear.list.DiveHelper

class ReadinessDao(
    private val database: RoomDatabase
) {
    val converter = DiveHelper(15)
    val insertAdapter = EntityInserter(this, 3)

    suspend fun saveReadinessData(day: ReadinessDayDto) {
        performSuspending(database, false, true, DaoAction2(2, this, day))
    }

    /** The stored readiness of the day, re-emitted whenever readiness_days changes. */
    @Suppress("UNCHECKED_CAST")
    fun watchReadinessByDay(day: LocalDate): Flow<ReadinessDayDto?> =
        createFlow(database, false, arrayOf("readiness_days"), ReadinessDayStatements(this, day, 0)) as Flow<ReadinessDayDto?>

    /**
     * Clears the whole table, whatever the day.
     */
    suspend fun deleteAll() {
        performSuspending(database, false, true, SqlQueryAction(14))
    }

    /** Deletes the days before [day]; the day itself is kept. */
    suspend fun deleteAllBeforeDate(day: LocalDate) {
        performSuspending(database, false, true, ReadinessDayStatements(this, day, 1))
    }
}
