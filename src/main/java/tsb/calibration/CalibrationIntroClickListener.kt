/*
 * Handles the two buttons on the calibration intro fragment by forwarding each click to the host
 * TsbCalibrationActivity.
 */
package tsb.calibration

import android.view.View
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationIntroFragment

/**
 * Lambda implementation of [View.OnClickListener] that uses captured state.
 */
class CalibrationIntroClickListener(
    private val fragment: TsbCalibrationIntroFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // A kind of 0 asks to exit, and any other value moves to the next step. The cast
            // throws if the fragment has no activity or a different host.
            0 -> {
                val activity = fragment.getActivity() as TsbCalibrationActivity

                activity.confirmExit()
            }
            else -> {
                val activity = fragment.getActivity() as TsbCalibrationActivity

                activity.advanceStep()
            }
        }
    }
}
