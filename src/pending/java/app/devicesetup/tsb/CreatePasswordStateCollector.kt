/*
 * Handles values from several create-password flows, with kind choosing how each value is cast and
 * handled. The add-network response drives the loading indicator, a one-time error dialog and a
 * one-time forward navigation. Progress drives the animation, and a setup-required state launches
 * the Wi-Fi suggestion once. Any other value updates the shown TSB name. Flags stored on the
 * emitted objects stop a re-emitted object from acting twice.
 */
package app.devicesetup.tsb

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.tsb.TsbInfo
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupError
import com.garmin.android.apps.dive.ui.devicesetup.tsb.AddNetworkResult
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// kind 0 collects the add-network state, kind 1 the progress, kind 2 the setup-required state,
// any other value the TSB info.
class CreatePasswordStateCollector(
    private val fragment: TsbCreatePasswordFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null response hides loading and skips both branches below.
                val response = value as ServerResponse<*>?
                fragment.showLoading(response != null && !response.isComplete)
                if (response?.error != null) {
                    // The dialog's callback aborts the wizard with the setup error; setting the
                    // flag after showing keeps a re-emitted response from opening it again.
                    if (!response.hasDisplayedError) {
                        fragment.showError(CreatePasswordCallbacks(fragment, 0))
                        response.hasDisplayedError = true
                    }
                } else if (response?.result != null && !response.hasHandledResult) {
                    when (response.result as AddNetworkResult) {
                        AddNetworkResult.Success,
                        AddNetworkResult.AlreadyExists -> AppLogger.warn(
                            "TsbCreatePasswordFragment",
                            "Network was saved during password creation but didn't automatically connect.",
                            null
                        )
                        AddNetworkResult.SaveFailed,
                        AddNetworkResult.Declined,
                        AddNetworkResult.Unknown,
                        AddNetworkResult.Timeout -> AppLogger.warn(
                            "TsbCreatePasswordFragment",
                            "Network was not saved during password creation.",
                            null
                        )
                    }
                    // Every result navigates forward with a Wi-Fi connection error and the updated
                    // network info; the result only changes the log message.
                    fragment.navigate(
                        mapOf(
                            "errorKey" to TsbSetupError.WifiConnection,
                            "UpdatedNetwork" to fragment.passwordViewModel.networkInfo
                        ),
                        WizardViewModel.WizardDirection.Forward
                    )
                    response.hasHandledResult = true
                }
            }
            // Progress may arrive as any Number, so 42.5 is rounded to 43.
            1 -> fragment.animateProgress((value as Number).toDouble().roundToInt())
            2 -> {
                val state = value as TsbSetupRequiredState?
                if (state != null && !state.handled) {
                    // The add-networks settings action needs API 30; on older versions the state
                    // is still marked handled, with nothing launched.
                    if (Build.VERSION.SDK_INT >= 30) {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            WifiSuggestionLauncher(fragment, state).invoke()
                        }
                    }
                    state.handled = true
                }
            }
            else -> fragment.setTsbName((value as TsbInfo?)?.name)
        }
    }
}
