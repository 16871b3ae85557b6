package app.database3

import app.session.continuations.CacheEntityInsertAdapter
import androidx.room.RoomDatabase
import app.explore.model.SearchTextHistoryRecord
import app.explore.model.PoiHistoryRecord
import app.explore.model.HereSuggestionHistoryRecord
import androidx.room.util.performSuspending
import app.database.queries.SqlQueryAction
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

    suspend fun insertHereSuggestionHistoryRecord(record: HereSuggestionHistoryRecord) {
        performSuspending(database, false, true, DaoAction2(3, this, record))
    }

    suspend fun insertPoiHistoryRecord(record: PoiHistoryRecord) {
        performSuspending(database, false, true, DaoAction2(4, this, record))
    }

    suspend fun insertSearchHistoryRecord(record: SearchTextHistoryRecord) {
        performSuspending(database, false, true, DaoAction2(5, this, record))
    }

    /** Keeps only the 10 newest POI history records. */
    suspend fun removeOldPoiHistoryRecords() {
        performSuspending(database, false, true, SqlQueryAction(19))
    }
}
