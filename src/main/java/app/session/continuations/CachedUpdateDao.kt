package app.session.continuations

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.diagnostic.support.SwitchedCallback
import app.dive.lambdas.MultiCaseLambda

/**
 * Adapter type 0 selects the CachedUpdateRecord binding and its insert query.
 */
class CachedUpdateDao(__db: RoomDatabase) {

    val db: RoomDatabase = __db

    // Inserts rows into cached_update_records
    val insertAdapter: CacheEntityInsertAdapter = CacheEntityInsertAdapter(0)

    /** The cached record of this part number, or null when none is stored. */
    suspend fun getCachedUpdate(partNumber: String): CachedUpdateRecord? =
        performSuspending(db, true, false, MultiCaseLambda(partNumber, 1)) as CachedUpdateRecord?

    suspend fun insertSoftware(record: CachedUpdateRecord) {
        performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, record) }
    }

    /** Deletes every cached update record. */
    suspend fun clearAll() {
        performSuspending(db, false, true, SwitchedCallback(16))
    }
}
