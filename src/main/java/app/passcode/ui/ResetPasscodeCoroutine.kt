/*
 * Resets the passcode through the view model's repository and records the result in the UI state:
 * loading ends, passcodeReset is set whether or not the call succeeded, and error marks a failure.
 */
package app.passcode.ui

import app.device.passcode.PasscodeLog
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

internal suspend fun resetPasscodeCoroutine(viewModel: DevicePasscodeViewModel) {
    val passcodeRepository = viewModel.passcodeRepository
    // A view model without a repository counts as a failed reset.
    val isSuccessfulResponse = passcodeRepository?.resetPasscode() == true
    
    if (!isSuccessfulResponse) {
        PasscodeLog.logError("DevicePasscodeViewModel", "Failed to reset passcode")
    }
    val uiState = viewModel.uiStateFlow

    // Retries the copy until compareAndSet succeeds, so concurrent state changes are not lost.
    while (true) {
        
        val currentState = uiState.value
        val updatedState = currentState.copy(
            loading = false,
            error = !isSuccessfulResponse,
            passcodeReset = true
        )
        if (uiState.compareAndSet(currentState, updatedState)) {
            break
        }
    }
}
