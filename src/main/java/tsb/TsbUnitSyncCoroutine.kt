/*
 * Returns true only when the repository holds no migration state for the activity's unit.
 */
package tsb

import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity

object TsbUnitSyncCoroutine {

     suspend fun run(activity: TsbMainActivity): Boolean {
        return TsbRepository.getDeviceMigrationState(activity.tsb.unitId) == null
    }
}
