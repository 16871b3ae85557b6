/*
 * Observes two LiveData streams for TsbCalibrationActivity, selected by kind. With kind 0, a step
 * change re-shows the step fragment. Any other kind turns a new server error into the Failure
 * step.
 */
package tsb.calibration

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusFragment
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationViewModel

/**
 * Lambda implementation of [Observer] that uses captured state.
 */
class CalibrationObserver(
    private val activity: TsbCalibrationActivity,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val step = value as TsbCalibrationViewModel.TsbCalibrationStep
                // A step equal to the activity's current step is ignored, so repeated emissions of
                // the same step do not rebuild the fragment.
                if (activity.currentStep != step) {
                    activity.showStepFragment()
                }
            }
            else -> {
                val error = value as ServerResponse<*>?
                if (error?.error != null && !error.hasDisplayedError) {
                    // The status chosen here is Failure, so the conditional below resolves to the
                    // Failure step.
                    val status = TsbCalibrationStatusFragment.Status.Failure
                    activity.viewModel.setStep(
                        if (status === TsbCalibrationStatusFragment.Status.Success) {
                            TsbCalibrationViewModel.TsbCalibrationStep.Success
                        } else {
                            TsbCalibrationViewModel.TsbCalibrationStep.Failure
                        },
                    )
                    // Marking the response as displayed stops a later delivery of the same
                    // response object from setting the step again.
                    error.hasDisplayedError = true
                }
            }
        }
    }
}
