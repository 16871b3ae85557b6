/*
 * Stores, trims, reads and clears three kinds of search history records through Room. Each suspend
 * method hands an action to performSuspending: writes run as read-write calls inside a
 * transaction, and reads run as read-only calls outside one. Only the number passed to DaoAction2
 * or SqlQueryAction tells one method's action from another's, so each number must stay paired with
 * its method.
 */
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
    val converter = DiveHelper(17)
    val insertAdapter = EntityInserter(this, 4)
    val deleteAdapter = CacheEntityInsertAdapter(2)
    val updateAdapter = CacheEntityInsertAdapter(3)

    /**
     * Each insert method passes this DAO, the record and its own number to DaoAction2.
     */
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

    /**
     * Same write mode as removeOldPoiHistoryRecords, applied to the suggestion history records.
     */
    suspend fun removeOldHereSuggestionHistoryRecords() {
        performSuspending(database, false, true, SqlQueryAction(16))
    }

    suspend fun removeOldSearchHistoryRecords() {
        performSuspending(database, false, true, SqlQueryAction(23))
    }

    /**
     * The unchecked cast only checks the List itself, so an element of another type fails later,
     * where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPoiHistoryRecords(): List<PoiHistoryRecord> =
        performSuspending(database, true, false, SqlQueryAction(17)) as List<PoiHistoryRecord>

    @Suppress("UNCHECKED_CAST")
    suspend fun getSearchTextHistoryRecords(): List<SearchTextHistoryRecord> =
        performSuspending(database, true, false, SqlQueryAction(15)) as List<SearchTextHistoryRecord>

    @Suppress("UNCHECKED_CAST")
    suspend fun getHereSuggestionHistoryRecords(): List<HereSuggestionHistoryRecord> =
        performSuspending(database, true, false, SqlQueryAction(18)) as List<HereSuggestionHistoryRecord>

    /**
     * The three delete methods take no filter argument and run as write transactions.
     */
    suspend fun deletePoiHistoryRecords() {
        performSuspending(database, false, true, SqlQueryAction(20))
    }

    suspend fun deleteSearchTextHistoryRecords() {
        performSuspending(database, false, true, SqlQueryAction(21))
    }

    suspend fun deleteHereSuggestionHistoryRecords() {
        performSuspending(database, false, true, SqlQueryAction(22))
    }
}
