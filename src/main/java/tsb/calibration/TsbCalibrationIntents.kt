/*
 * Builds the Intent that starts TsbCalibrationActivity, with the TSB and two flags stored as
 * extras.
 */
package tsb.calibration

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity

object TsbCalibrationIntents {
    fun createIntent(
        context: Context,
        tsb: Tsb,
        isDeepLink: Boolean = false,
        isExitable: Boolean = false,
    ): Intent =
        Intent(context, TsbCalibrationActivity::class.java).apply {
            // These key strings must match the keys the activity uses to read the extras. Both
            // flags default to false.
            putExtra("TsbKey", tsb)
            putExtra("IsDeepLinkKey", isDeepLink)
            putExtra("ExitableKey", isExitable)
        }
}
