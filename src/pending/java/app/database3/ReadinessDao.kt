package app.database3

import androidx.room.RoomDatabase
import app.gear.list.DiveHelper

class ReadinessDao(
    private val database: RoomDatabase
) {
    /**
     * Both helpers are created once per DAO instance and reused by every call through it.
     */
    val converter = DiveHelper(15)
    val insertAdapter = EntityInserter(this, 3)
}
