/*
 * Supplies three fragment callbacks through one Function0, selected by kind. Kind 0 returns the
 * calibration view model, kind 1 starts calibration, and any other value shows the Compose content
 * and starts the status check. Every kind other than 0 requires the host to be
 * TsbCalibrationActivity and throws IllegalStateException otherwise.
 */
package tsb.calibration

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragment
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationViewModel
import kotlinx.coroutines.launch

/**
 * Lambda implementation of kotlin.Function0<T> that uses captured state.
 */
class FragmentCalibrationLambda(
    private val fragment: TsbCalibrationFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // Because the provider is keyed on the activity, every fragment of that activity
                // receives the same TsbCalibrationViewModel instance.
                ViewModelProvider(fragment.requireActivity()).get(
                    TsbCalibrationViewModel::class.java,
                )
            }
            1 -> {
                val host = fragment.activity as? TsbCalibrationActivity
                    ?: throw IllegalStateException("There was no TSB for calibration activity.")

                // Only start calibration while no error has been reported.
                if (fragment.viewModel.errorLiveData.value == null) {
                    val viewModel = fragment.viewModel
                    val tsb = host.tsb

                    // Launching in viewModelScope keeps calibration running even if the fragment
                    // is destroyed, and it is cancelled only when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        launchCalibration(tsb, viewModel)
                        // Once the buoy has started, the calibration's steps show.
                        if (viewModel.errorFlow.value == null) fragment.isLoading.value = true
                    }
                }
                // Kinds other than 0 return Unit to satisfy the Function0<Any> return type.
                Unit
            }
            else -> {
                val host = fragment.activity as? TsbCalibrationActivity
                    ?: throw IllegalStateException("There was no TSB for calibration activity.")

                host.setComposeVisible(true)

                // lifecycleScope ties the status check to the fragment, so it is cancelled when
                // the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    runCalibrationCoroutine(host, fragment)
                }
                Unit
            }
        }
}
