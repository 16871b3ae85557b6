package app.database3

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.badges.BadgeShadowDrawer
import app.database.queries.SqlQueryAction
import app.onboarding4.DispatchFunction
import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetailConverters
import dive.records.CachedDiveRecord
import dive.records.CachedDiveRecord.Companion.withDetail
import kotlinx.coroutines.flow.Flow

public class DiveCacheDao(
  public val database: RoomDatabase,
) {
  public val converters: DiveDetailConverters = DiveDetailConverters()

  /**
   * Kind 0 selects cached_dive in both adapters, and an insert replaces any existing row with that
   * id.
   */
  public val insertAdapter: EntityInserter = EntityInserter(this, 0)

  public val updateAdapter: EntityUpdater = EntityUpdater(this, 0)

  /**
   * Every cached dive; a new list is emitted whenever cached_dive changes.
   */
  @Suppress("UNCHECKED_CAST")
  public val cachedDives: Flow<List<CachedDiveRecord>> =
    createFlow(database, false, arrayOf("cached_dive"), DispatchFunction(this, 13) as (SQLiteConnection) -> List<CachedDiveRecord>)

  /**
   * The cached dive with this id, or null when there is none.
   */
  @Suppress("UNCHECKED_CAST")
  public suspend fun getDive(diveId: Long): CachedDiveRecord? =
    (performSuspending(database, true, false, DispatchFunction(this, 13)) as List<CachedDiveRecord>)
      .firstOrNull { it.diveId == diveId }

  public suspend fun insert(record: CachedDiveRecord) {
    performSuspending(database, false, true) { insertAdapter.insert(it, record) }
  }

  public suspend fun insertAll(records: List<CachedDiveRecord>) {
    performSuspending(database, false, true) { insertAdapter.insert(it, records) }
  }

  public suspend fun updateDive(record: CachedDiveRecord) {
    performSuspending(database, false, true) { updateAdapter.handle(it, record) }
  }

  /**
   * Stores [privacy] in the cached dive with this id; a dive that is not cached is left alone.
   */
  public suspend fun updatePrivacy(diveId: Long, privacy: ConnectPrivacy) {
    val record = getDive(diveId) ?: return
    updateDive(record.withDetail(record.detail.copy(connectPrivacy = privacy)))
  }

  public suspend fun removeDive(diveId: Long) {
    performSuspending(database, false, true, BadgeShadowDrawer(diveId, 17))
  }

  public suspend fun clear() {
    performSuspending(database, false, true, SqlQueryAction(8))
  }

  /**
   * Empties the table and stores [records] in one transaction.
   */
  public suspend fun replaceAll(records: List<CachedDiveRecord>) {
    performInTransactionSuspending(database) {
      clear()
      insertAll(records)
    }
  }
}
