/*
 * Starts calibration for the given device through the API. On any exception it logs the failure
 * and puts it into the view model's error flow instead of rethrowing it.
 */
package tsb.calibration

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationViewModel
import kotlinx.coroutines.coroutineScope

suspend fun launchCalibration(
    tsb: Tsb,
    viewModel: TsbCalibrationViewModel
) {
    coroutineScope {
        try {
            // The view model's error flow is written only when this call throws, and success
            // leaves it untouched.
            TsbApi.startCalibration(tsb)
        } catch (e: Exception) {
            AppLogger.warn2("TsbCalibrationViewModel", "Failed to start calibration", e)
            // The error is what the calibration screens observe to show the failure.
            viewModel.errorFlow.value = e
        }
    }
}
