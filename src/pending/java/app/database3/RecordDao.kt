package app.database3

import app.session.continuations.CacheEntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.badges.BadgeShadowDrawer

class RecordDao(
    private val database: RoomDatabase
) {
    val converter = CacheEntityInsertAdapter(1)

    /**
     * This runs as a read-only call outside a transaction, and Room's result is returned
     * unchanged.
     */
    public suspend fun executeSuspending(key: Long): Any? {
        return performSuspending(
            database,
            true,
            false,
            BadgeShadowDrawer(key, 22)
        )
    }
}
