package tsb.calibration

import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragment
import com.garmin.android.apps.dive.ui.tsb.calibration.checkTsbCalibrationStatus
import kotlinx.coroutines.coroutineScope

/**
 * Runs the calibration status work for the activity and fragment in its own coroutine scope.
 */
suspend fun runCalibrationCoroutine(activity: TsbCalibrationActivity, fragment: TsbCalibrationFragment) {
    // Suspends until the checker and all its child coroutines finish; a failure cancels the rest
    // and is rethrown here.
    coroutineScope { checkTsbCalibrationStatus(activity, fragment) }
}
