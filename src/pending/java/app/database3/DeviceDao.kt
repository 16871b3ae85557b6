package app.database3

import app.session.continuations.CacheEntityInsertAdapter
import androidx.room.RoomDatabase
import app.gear.list.DiveHelper

class DeviceDao(
    private val database: RoomDatabase
) {
    /**
     * These adapters are created once with the DAO and shared by all of its operations.
     */
    val converter = DiveHelper(17)
    val insertAdapter = EntityInserter(this, 4)
    val deleteAdapter = CacheEntityInsertAdapter(2)
    val updateAdapter = CacheEntityInsertAdapter(3)
}
