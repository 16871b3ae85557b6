/*
 * Opens the TSB setup screen for the unit only when a reconnect is flagged, the current activity
 * is not already a TsbSetupActivity, and the unit has a stored migration state.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import app.adapters.AppHelpers
import kotlinx.coroutines.CoroutineScope

class TsbSetupLauncher(

    private val tsb: Tsb
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!TsbConnectionManager.reconnectNeeded) return
            val currentActivity =  AppHelpers.getCurrentActivity()
            if (currentActivity is TsbSetupActivity) {
                return
            }
            val unitId = tsb.unitId
            if (TsbRepository.getDeviceMigrationState(unitId) == null) {
                return
            }
            // The flag is cleared only just before launching, so each early return above leaves it
            // set for a later call.
            TsbConnectionManager.reconnectNeeded = false
             AppHelpers.getAppContext().startActivity(
                TsbNavigator.createTsbIntent(
                     AppHelpers.getAppContext(),
                    tsb,
                    false
                )
            )
            return
    }
}
