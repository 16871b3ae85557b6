/*
 * Turns each connected-step response into either wizard navigation or a redraw of the shared setup
 * layout. An error shows the exit dialog, whose action asks the connected view model to refresh
 * status for the selected TSB. A result moves the wizard forward with it under "ResultKey" and
 * returns at once. Any other response, including null, redraws the screen with a spinner or a
 * continue prompt.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import com.garmin.android.apps.dive.R
import databinding.TsbBaseSetupBinding
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.dive.util3.ServerResponse
import views.ViewVisibility

class TsbConnectedStateCollector(private val fragment: TsbConnectedFragment) :
    FlowCollector<ServerResponse<TsbConnectedStep.Result?>?> {

    override suspend fun emit(response: ServerResponse<TsbConnectedStep.Result?>?) {
        if (response?.error != null) {
            fragment.showExitDialog {
                fragment.connectedViewModel.refreshStatus(fragment.discoveredTsbViewModel.selectedTsbStateFlow.value, false)
            }
            // The error is flagged as shown, and control then falls through to redraw the layout
            // beneath the dialog.
            response.hasDisplayedError = true
        } else if (response?.result != null) {
            val result = response.result
            fragment.applyStepData(mapOf("ResultKey" to result), WizardViewModel.WizardDirection.Forward)
            return
        }

        // Loading shows only for a non-null response whose isComplete is false; a null response,
        // or a complete one with neither error nor result, gets the message and Continue button.
        val shouldShowLoading = response?.isComplete == false
        val context = fragment.requireContext()
        (fragment.getBinding(null) as TsbBaseSetupBinding).apply {
            fragment.hideAllViews()
            fragment.setToolbar(context.getString(R.string.step_connecting_to_tsb), false)
            fragment.apply {
                if (shouldShowLoading) {
                    ViewVisibility.setVisible(tsbBaseSetupProgress, true)
                } else {
                    tsbBaseSetupMessage.setTextOrHide(context.getString(R.string.step_devices_connected_content_message, fragment.discoveredTsbViewModel.deviceName))
                    loadDefaultImage()
                    // Continue retries refreshStatus with the TSB selected at the time of the tap,
                    // not the one present when the button was set.
                    setPrimaryButton(context.getString(R.string.label_continue), LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, callback = {
                        fragment.connectedViewModel.refreshStatus(fragment.discoveredTsbViewModel.selectedTsbStateFlow.value, false)
                    })
                }
            }
        }
    }
}
