/*
 * Opens the TSB screen unless no TSB was given or TsbNavigator reports a launch in progress,
 * finished startup or suppression. It also needs a stored migration state for the unit.
 */
package app.tsb

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

class TsbLaunchJob(private val tsb: Tsb?) {
    suspend operator fun invoke() {
        if (tsb == null
            || TsbNavigator.launchInProgress
            || TsbNavigator.startupDone
            || TsbNavigator.launchSuppressed
        ) {
            return
        }

        TsbRepository.getDeviceMigrationState(tsb.unitId)?.let {
            DiveApp.getAppContext().startActivity(
                TsbNavigator.createTsbIntent(DiveApp.getAppContext(), tsb, false)
            )
        }
    }
}
