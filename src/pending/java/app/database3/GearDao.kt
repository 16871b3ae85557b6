package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import app.onboarding4.DispatchFunction
import app.util2.AppHelper

/**
 * Owns one insert adapter per gear table, all sharing this converters instance.
 */
class GearDao(
    private val __db: RoomDatabase
) {
    val converters: AppHelper

    val diveDeviceAdapter: GearInsertAdapter

    val gearSummaryAdapter: GearInsertAdapter

    val reminderAdapter: GearInsertAdapter

    init {
        converters = AppHelper
        // Kinds 0, 1 and 2 select the gear_summary, dive_device and gear_service_reminders
        // branches in GearInsertAdapter.
        gearSummaryAdapter = GearInsertAdapter(0, this)
        diveDeviceAdapter = GearInsertAdapter(1, this)
        reminderAdapter = GearInsertAdapter(2, this)
    }

    suspend fun runInTransaction(): Any? {
        val thunk = DispatchFunction(this, 16)
        return performSuspending(__db, true, false, thunk)
    }
}
