/*
 * Changes the passcode using the current and new values from the UI state, writes the outcome back
 * into that state and, on success, passes the mapped passcode screen to the view model's event
 * handler. Wallet-blocked and wallet-locked codes raise dialog flags instead of the error flag.
 */
package app.passcode.ui

import app.dive.util2.mapPasscodeMode
import app.device.passcode.PasscodeLog
import app.passcode3.PasscodeResponseCode
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

internal suspend fun changePasscodeCoroutine(viewModel: DevicePasscodeViewModel) {
    PasscodeLog.logDebug("DevicePasscodeViewModel", "Changing passcode")
    val passcodeRepository = viewModel.passcodeRepository
    val uiState = viewModel.uiStateFlow
    val currentPasscode = uiState.value.currentPasscode
    val newPasscode = uiState.value.newPasscode
    
    val result = passcodeRepository?.changePasscode(currentPasscode, newPasscode)
    val isSuccessfulResponse = result?.isSuccess ?: false
    val responseCode = result?.responseCode
    val isWalletBlocked = responseCode == PasscodeResponseCode.WALLET_BLOCKED
    val isWalletLocked = responseCode == PasscodeResponseCode.WALLET_LOCKED
    
    // Retries until compareAndSet succeeds, so state changes made between the read and the write
    // are kept.
    while (true) {
        
        val currentState = uiState.value
        // For example, a failed WALLET_LOCKED response turns on passcodeMismatchDialog and
        // passcodeLocked and leaves error false. Any other failure, including a null result when
        // there is no repository, sets only error.
        val updatedState = currentState.copy(
            passcodeMismatchDialog = isWalletBlocked || isWalletLocked,
            passcodeBlocked = isWalletBlocked,
            passcodeLocked = isWalletLocked,
            loading = false,
            error = !isSuccessfulResponse && !isWalletBlocked && !isWalletLocked
        )
        if (uiState.compareAndSet(currentState, updatedState)) {
            break
        }
    }

    
    if (isSuccessfulResponse) {
        PasscodeLog.logDebug("DevicePasscodeViewModel", "Passcode changed successfully, responseCode: $responseCode")
        viewModel.handlePasscodeEvent(mapPasscodeMode(uiState.value.passcodeScreen))
    } else {
        PasscodeLog.logError("DevicePasscodeViewModel", "Failed to change passcode, responseCode: $responseCode")
    }
}
