package tsb.calibration

import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import java.util.Date

/**
 * Saves the activity's TSB with the current calibration time, then leaves the calibration flow.
 */
suspend fun saveTsbCoroutine(activity: TsbCalibrationActivity) {
    // The copy keeps the other fields and stamps the current time.
    val calibratedTsb = activity.tsb.copy(lastCalibration = Date())

    TsbRepository.saveTsbData(calibratedTsb)

    // An exitable flow returns to its caller; otherwise it goes to home.
    if (activity.isExitable()) {
        activity.finish()
    } else {
        activity.navigateToHome()
    }
}
