/*
 * Looks up the stored migration state for the activity's current unitId and returns it as a Tsb,
 * or null.
 */
package tsb.ui

import app.tsb.TsbRepository
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity

class CheckUnitCoroutine(private val activity: TsbActivity) {

    suspend operator fun invoke(): Tsb? {
        val unitId = activity.mTsb.unitId
        val migrationState = TsbRepository.getDeviceMigrationState(unitId)
        return migrationState
    }
}
