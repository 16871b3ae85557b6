package app.session.continuations

import androidx.room.RoomDatabase

/**
 * Adapter type 0 selects the CachedUpdateRecord binding and its insert query.
 */
class CachedUpdateDao(__db: RoomDatabase) {

    val db: RoomDatabase = __db

    // Inserts rows into cached_update_records
    val insertAdapter: CacheEntityInsertAdapter = CacheEntityInsertAdapter(0)
}
