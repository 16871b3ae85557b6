/*
 * Writes a gear item to the local database by building a row from the given id, the gear's type
 * and the gear itself, and passing it to the workout DAO's upsertGearAndWait.
 */
package app.certification.edit

import gear.GearRow
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel

suspend fun persistGearSuspend(
    viewModel: EditDiverCertificationViewModel,
    gearId: Long,
    gear: Gear
) {
    val dao = DiveDatabaseAccess.getInstance().getWorkoutDao()
    val gearRow = GearRow(gearId, gear.type, gear)
    dao.upsertGearAndWait(gearRow)
}
