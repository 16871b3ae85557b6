package app.devicesetup.tsb

import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.launch

// kind 0 aborts the wizard with the setup error, kind 1 aborts it without one,
// any other value validates the fields and submits the password.
internal class CreatePasswordCallbacks(
    private val fragment: TsbCreatePasswordFragment,
    private val kind: Int
) : () -> Unit {
    /**
     * Callbacks are built with a kind, so one class serves both the abort paths and the submit
     * button.
     */
    override fun invoke() {
        when (kind) {
            0 -> fragment.navigate(
                mapOf(
                    "shouldAbortKey" to true,
                    "errorKey" to fragment.passwordViewModel.setupError
                ),
                WizardViewModel.WizardDirection.Forward
            )
            1 -> fragment.navigate(
                mapOf("shouldAbortKey" to true),
                WizardViewModel.WizardDirection.Forward
            )
            else -> fragment.apply {
                // Set before the status is announced, so the announcement sees the form as
                // submitted.
                passwordViewModel.submitAttempted.value = true
                announcePasswordStatus(passwordViewModel, requireView(), requireContext(), true, passwordFields)
                // Submits only when both fields are valid and no load is running, so a load in
                // progress blocks a second submit.
                if (passwordViewModel.isPasswordValid.value &&
                    passwordViewModel.isSsidValid.value &&
                    !passwordViewModel.isLoading.value
                ) {
                    val tsb = discoveredTsbViewModel.selectedTsbStateFlow.value
                    val password = passwordViewModel.ssidText.value
                    val viewModel = passwordViewModel
                    // Clears the old error and replaces the create state with a fresh response
                    // before the new request starts.
                    viewModel.errorText.set(null)
                    viewModel.createPasswordState.value = ServerResponse()
                    // Runs in the view model's scope, so the request is not tied to the fragment's
                    // view.
                    viewModel.viewModelScope.launch { applyPassword(viewModel, password, tsb) }
                    // Called right after the launch, without waiting for applyPassword to finish.
                    discoveredTsbViewModel.disconnect()
                }
            }
        }
    }
}
