/*
 * Handles clicks on the calibration status screen. Type 0 acts on the fragment's current status,
 * and any other type asks the hosting activity to confirm exit.
 */
package tsb.calibration

import android.view.View
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusFragment
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationViewModel

class TsbCalibrationClickListener(
    private val fragment: TsbCalibrationStatusFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Success advances the activity to the next step. Failure resets the view model to
                // ReadyToStart so the user can retry. Any other status does nothing.
                when (fragment.status) {
                    TsbCalibrationStatusFragment.Status.Success -> {
                        // The cast throws if the fragment is detached or is hosted by a different
                        // activity.
                        val activity = fragment.activity as TsbCalibrationActivity
                        activity.advanceStep()
                    }

                    TsbCalibrationStatusFragment.Status.Failure -> {
                        val activity = fragment.activity as TsbCalibrationActivity
                        activity.viewModel.setStep(TsbCalibrationViewModel.TsbCalibrationStep.ReadyToStart)
                    }
                }
            }

            else -> {
                val activity = fragment.activity as TsbCalibrationActivity
                activity.confirmExit()
            }
        }
    }
}
