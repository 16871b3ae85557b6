package app.database3

import androidx.room.RoomDatabase
import gear.GearRow
import androidx.room.util.performSuspending
import androidx.room.coroutines.createFlow
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import kotlinx.coroutines.flow.Flow
import app.util2.AppHelper

class BatchWriteDao(
    private val database: RoomDatabase
) {
    val converter = AppHelper
    val insertAdapter = EntityInserter(this, 5)

    /**
     * All items are written in one transaction, so a failure leaves none of them inserted.
     */
    public suspend fun insertAll(items: ArrayList<Any?>) {
        performSuspending(
            database,
            false,
            true,
            DaoAction2(8, this, items)
        )
    }

    /** Removes the gear row with [gearId] in a write transaction; no row with that id changes nothing. */
    suspend fun deleteGear(gearId: Long) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM gear WHERE gear_id = ?")
            try {
                statement.bindLong(1, gearId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    suspend fun upsertGearAndWait(row: GearRow) {
        performSuspending(database, false, true, DaoAction2(6, this, row))
    }

    /**
     * The gear rows of [type]; the query runs again whenever the gear table changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun getGearListFlow(type: GearType): Flow<List<GearRow>> =
        createFlow(database, false, arrayOf("gear"), DaoAction2(7, this, type)) as Flow<List<GearRow>>
}
