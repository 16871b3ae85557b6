package tsb

import com.garmin.android.apps.dive.ui.tsb.TSBIntroViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Asks the TSB for its last calibration time and keeps it in the view model's tsbData, so the
 * intro's finish step sees whether a calibration is due. A null timestamp means no calibration.
 */
class FetchCalibrationTimestamp(private val viewModel: TSBIntroViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val timestamp = TsbIntroFetchCoroutine(viewModel).run().timestamp
        viewModel.tsbData = viewModel.tsbData.copy(lastCalibration = timestamp?.let { Date(it) })
    }
}
