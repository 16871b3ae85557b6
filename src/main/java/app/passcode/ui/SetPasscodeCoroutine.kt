/*
 * Sets a new passcode from the UI state through the view model's repository, then ends loading,
 * flags any failure in the state and, on success, passes the mapped passcode screen to the view
 * model's event handler. Unlike a change, it reads no current passcode and has no wallet-specific
 * outcomes.
 */
package app.passcode.ui

import app.dive.util2.mapPasscodeMode
import app.device.passcode.PasscodeLog
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

internal suspend fun setPasscodeCoroutine(viewModel: DevicePasscodeViewModel) {
    PasscodeLog.logDebug("DevicePasscodeViewModel", "Setting passcode")
    val passcodeRepository = viewModel.passcodeRepository
    val uiState = viewModel.uiStateFlow
    val newPasscode = uiState.value.newPasscode
    
    val ownerData = viewModel.passcodeOwnerData
    // The repository is only called when owner data exists; otherwise the result is null without
    // any call.
    val result = if (ownerData != null) {
        passcodeRepository?.setPasscode(
            passCode = newPasscode,
            ownerData = ownerData,
            passcodeSource = viewModel.passcodeSource
        )
    } else {
        null
    }
    // A null result, with no repository or no owner data, counts as a failure.
    val isSuccessfulResponse = result?.isSuccess ?: false
    val responseCode = result?.responseCode
    
    // Same compareAndSet retry as the change flow, keeping state changes made during the call.
    while (true) {
        
        val currentState = uiState.value
        val updatedState = currentState.copy(
            loading = false,
            error = !isSuccessfulResponse
        )
        if (uiState.compareAndSet(currentState, updatedState)) {
            break
        }
    }

    
    if (isSuccessfulResponse) {
        PasscodeLog.logDebug("DevicePasscodeViewModel", "Passcode set successfully, responseCode: $responseCode")
        viewModel.handlePasscodeEvent(mapPasscodeMode(uiState.value.passcodeScreen))
    } else {
        PasscodeLog.logError("DevicePasscodeViewModel", "Failed to set passcode, responseCode: $responseCode")
    }
}
