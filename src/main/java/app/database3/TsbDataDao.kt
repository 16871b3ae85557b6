package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.badges.BadgeShadowDrawer
import app.onboarding4.DispatchFunction
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbDataConverter
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.RoomQueryLambda

class TsbDataDao(database: RoomDatabase) {

    val converter: TsbDataConverter = TsbDataConverter()

    val database: RoomDatabase = database
    /**
     * Only an insert adapter is built; this dao has no delete path.
     */
    val insertAdapter: EntityInserter = EntityInserter(this, 7)

    /** Every stored tsb_record row. */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryTsbList(): List<Tsb> =
        performSuspending(database, true, false, DispatchFunction(this, 18)) as List<Tsb>

    /** The tsb_record row of this unit id, or null when there is none. */
    suspend fun getDeviceMigrationState(unitId: Long): Tsb? =
        performSuspending(database, true, false, RoomQueryLambda(unitId, this, 9)) as Tsb?

    /** Inserts the row, or replaces the stored row of the same unit id. */
    suspend fun saveTsbData(tsb: Tsb) {
        performSuspending(database, false, true, DaoAction2(10, this, tsb))
    }

    /** Deletes the tsb_record row of this unit id. */
    suspend fun deleteCachedStatuses(unitId: Long) {
        performSuspending(database, false, true, BadgeShadowDrawer(unitId, 26))
    }

    /** Deletes every tsb_record row. */
    suspend fun deleteAll() {
        performSuspending(database, false, true, DatabaseQuery(1))
    }
}
