/*
 * Reads and writes the gear summary, dive device and gear service reminder tables through Room's
 * performSuspending. Queries pass read-only with no transaction, and inserts and deletes pass
 * writable inside a transaction. Each insert hands a list and this DAO to BatchInsertAction. The
 * three GearInsertAdapter instances built in init hold the insert SQL and column binding for each
 * table.
 */
package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import app.database.queries.SqlQueryAction
import app.onboarding4.DispatchFunction
import app.util2.AppHelper
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary

class GearDao(
    val db: RoomDatabase
) {
    val converters: AppHelper

    val diveDeviceAdapter: GearInsertAdapter

    val gearSummaryAdapter: GearInsertAdapter

    val reminderAdapter: GearInsertAdapter

    init {
        converters = AppHelper
        // Kinds 0, 1 and 2 select the gear_summary, dive_device and gear_service_reminders
        // statements in GearInsertAdapter; any kind other than 0 or 1 also lands on the reminder
        // table.
        gearSummaryAdapter = GearInsertAdapter(0, this)
        diveDeviceAdapter = GearInsertAdapter(1, this)
        reminderAdapter = GearInsertAdapter(2, this)
    }

    /**
     * Every stored gear service reminder, in ascending request code order.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runInTransaction(): List<GearServiceReminder> {
        // The flags mean a read-only connection with no transaction, whatever the method name
        // suggests. The element type of the list cast is not checked, so a wrong element type only
        // fails when an element is used.
        val thunk = DispatchFunction(this, 16)
        return performSuspending(db, true, false, thunk) as List<GearServiceReminder>
    }

    /**
     * The stored reminder with this request code, or null when there is none.
     */
    suspend fun getGearReminder(requestCode: Int): GearServiceReminder? =
        runInTransaction().firstOrNull { it.requestCode == requestCode }

    suspend fun batchInsertAsync(reminders: List<GearServiceReminder>) {
        performSuspending(db, false, true, BatchInsertAction(this, reminders, 1))
    }

    suspend fun deleteAsync(requestCode: Int) {
        // Runs writable inside a transaction. The statement is closed in finally, so a failing
        // step still releases it. A request code with no matching row deletes nothing and raises
        // no error.
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("delete from gear_service_reminders where request_code = ?")
            try {
                statement.bindLong(1, requestCode.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    suspend fun insert(summaries: List<GearSummary>) {
        performSuspending(db, false, true, BatchInsertAction(this, summaries, 0))
    }

    /**
     * Every cached gear summary, in ascending id order.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun selectAnyAll(): List<GearSummary> =
        performSuspending(db, true, false, SqlQueryAction(28)) as List<GearSummary>

    suspend fun deleteAll() {
        performSuspending(db, false, true, SqlQueryAction(27))
    }

    /**
     * Every cached dive device, in ascending id order.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllDiveDeviceSuspend(): List<DiveDeviceInfo> =
        performSuspending(db, true, false, SqlQueryAction(26)) as List<DiveDeviceInfo>

    suspend fun deleteAllAsync() {
        performSuspending(db, false, true, SqlQueryAction(25))
    }

    suspend fun batchInsertSuspend(devices: List<DiveDeviceInfo>) {
        performSuspending(db, false, true, BatchInsertAction(this, devices, 2))
    }
}
