/*
 * Runs one of five behaviours for the password selection fragment, chosen by index. They are:
 * reading the required AntId argument, building a combined pin-result and registration status
 * flow, navigating back, resetting the selection state and launching the admin pin update, and
 * moving the wizard forward. Indexes 1 and 3 share passwordViewModel.selectionState: index 3
 * writes a fresh value and index 1's flow observes it. Index 0 returns the id and index 1 returns
 * the flow. Every other branch returns Unit.
 */
package app.devicesetup.tsb

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionStep
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PasswordSelectionActions(
    val fragment: TsbPasswordSelectionFragment,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val args = fragment.arguments
                if (args == null) {
                    throw IllegalStateException("Missing ant id.")
                }
                // Bundle.getLong returns 0 for an absent key, so 0 is treated as missing. This
                // also rejects a real id of 0.
                val antId = args.getLong("AntId")
                if (antId == 0L) {
                    throw IllegalStateException("Missing ant id.")
                }
                return antId
            }

            1 -> {
                val selectionState = fragment.passwordViewModel.selectionState
                val discoveredTsbViewModel = fragment.discoveredTsbViewModel
                val loadingFlow = discoveredTsbViewModel.loadingFlow
                // Each emission pairs the latest selection state with the latest loading value.
                // stateIn with Eagerly starts collecting at once in the view lifecycle scope. The
                // initial DefaultPasswordStatus is built from both flows' current values, so
                // readers have a status before the first combined emission.
                return combine(selectionState, loadingFlow) { setPinResult, hasRegistered ->
                    DefaultPasswordStatus(setPinResult, hasRegistered)
                }.stateIn(
                    fragment.viewLifecycleOwner.lifecycleScope,
                    SharingStarted.Eagerly,
                    DefaultPasswordStatus(
                        fragment.passwordViewModel.selectionState.value,
                        discoveredTsbViewModel.loadingFlow.value
                    )
                )
            }

            2 -> {
                fragment.navigateBack()
            }

            3 -> {
                val selection = fragment.passwordViewModel
                // The selected TSB is read once, before launching. If it is null, the coroutine
                // returns without running the pin update.
                val tsb = fragment.discoveredTsbViewModel.selectedTsbStateFlow.value
                val selectionState = selection.selectionState
                // The selection state is replaced before the coroutine starts, so observers see
                // the new value before the pin update runs.
                selectionState.value = AncsProtoHelper.createResultWrapper(null, null, false, 31, selectionState)
                selection.viewModelScope.launch {
                    // The work runs in the view model's scope rather than the fragment's, so it is
                    // not tied to the fragment view.
                    SetAdminPinLaunchCoroutine(tsb ?: return@launch, selection).run()
                }
            }

            else -> {
                // Any other index moves the wizard forward, recording that a new password is to be
                // created.
                fragment.applyStepData(
                    mapOf(
                        "TsbPasswordSelectionStep_result" to TsbPasswordSelectionStep.PasswordSelectionResult(
                            useDefaultPassword = false
                        )
                    ),
                    WizardViewModel.WizardDirection.Forward
                )
            }
        }
        return Unit
    }
}
