package app.database3

import androidx.room.RoomDatabase
import app.device2.ReadinessDayDto
import androidx.room.util.performSuspending
import app.gear.list.DiveHelper

class ReadinessDao(
    private val database: RoomDatabase
) {
    /**
     * Both helpers are created once per DAO instance and reused by every call through it.
     */
    val converter = DiveHelper(15)
    val insertAdapter = EntityInserter(this, 3)

    suspend fun saveReadinessData(day: ReadinessDayDto) {
        performSuspending(database, false, true, DaoAction2(2, this, day))
    }
}
