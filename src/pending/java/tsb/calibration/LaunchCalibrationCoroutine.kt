package tsb.calibration

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationViewModel
import coroutines.CoroutineLauncher
import results.ResultFactory

suspend fun launchCalibration(
    tsb: Tsb,
    viewModel: TsbCalibrationViewModel
) {
    CoroutineLauncher.runInScope(
        block = {
            try {
                viewModel.errorFlow.updateState(
                    null,
                    ServerResponse(
                        TsbApi.startCalibration(tsb), null, false, 30,
                    )
                )
            } catch (e: Exception) {
                AppLogger.warn2("TsbCalibrationViewModel", "Failed to start calibration", e)
                viewModel.errorFlow.updateState(
                    null,
                    ResultFactory.errorResult(null, e, false, 29, viewModel.errorFlow)
                )
            }
        }
    )
}
