/*
 * Verifies the passcode held in the view model's UI state against the repository and folds the
 * outcome into a single state update. A null repository or a null result counts as a failure with
 * no response code, so it sets the generic error flag. Mismatch, blocked and locked responses each
 * set their own flag instead of the error. On success the view model is sent the event mapped from
 * the current screen.
 */
package app.passcode.ui

import app.device.passcode.PasscodeLog
import app.dive.util2.mapPasscodeMode
import app.passcode3.PasscodeResponseCode
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import kotlinx.coroutines.flow.update
import passcodemodel.PasscodeScreen

internal suspend fun passcodeVerifyCoroutine(model  : DevicePasscodeViewModel) {
    PasscodeLog.logDebug("DevicePasscodeViewModel", "Verifying passcode")
    val passcodeRepository = model.passcodeRepository

    val currentPasscode : String = model.uiStateFlow.value.currentPasscode
    val passcodeVerified = passcodeRepository?.verifyPasscode(currentPasscode)
    val isVerificationSuccess   = passcodeVerified?.isSuccess ?: false
    val verificationResponse    = passcodeVerified?.responseCode
    // -1 marks an unknown retry count, and the update then keeps the previous value; for example,
    // a null result leaves remainingAttempts at 3 if it was 3.
    val remainingAttempts       = passcodeVerified?.remainingRetries ?: -1

    val isPasscodeMismatch = (verificationResponse == PasscodeResponseCode.PASSCODE_MISMATCH)
    val isWalletBlocked    = (verificationResponse == PasscodeResponseCode.WALLET_BLOCKED)
    val isWalletLocked     = (verificationResponse == PasscodeResponseCode.WALLET_LOCKED)

    // The entered passcode is cleared on any failure so the user starts over, and loading is ended
    // in every case.
    model.uiStateFlow.update { currentState ->
        currentState.copy(
            //  Passcode verification state
            currentPasscode = if (isVerificationSuccess)
                currentState.currentPasscode
            else
                "",
            remainingAttempts = if (remainingAttempts == -1) currentState.remainingAttempts else remainingAttempts,
            passcodeMismatch = isPasscodeMismatch,

            //  Control Dialogs
            passcodeMismatchDialog = when (currentState.passcodeScreen) {
                // The mismatch dialog shows only on the current-passcode screens, where the
                // passcode is verified: after a mismatch, or a blocked or locked response.
                PasscodeScreen.CURRENT_PASSCODE,
                PasscodeScreen.CURRENT_PASSCODE_INVALID -> isPasscodeMismatch || isWalletBlocked || isWalletLocked
                // This when has no else branch, so it compiles only while every PasscodeScreen
                // value is listed; a new screen value must be added here.
                PasscodeScreen.NEW_PASSCODE,
                PasscodeScreen.NEW_PASSCODE_TOO_SHORT,
                PasscodeScreen.CONFIRM_PASSCODE  -> false
            },
            passcodeBlocked = isWalletBlocked,
            passcodeLocked  = isWalletLocked,

            //  Update stage & errors
            loading   = false,
            error     = !isVerificationSuccess &&
                        !isPasscodeMismatch    &&
                        !isWalletBlocked       &&
                        !isWalletLocked
        )
    }

    if (isVerificationSuccess) {
        PasscodeLog.logDebug("DevicePasscodeViewModel", "Passcode verified successfully, responseCode: ${verificationResponse} remainingRetries: $remainingAttempts")
        // This reads the state after the update, which leaves passcodeScreen unchanged, so the
        // event is mapped from the screen the passcode was entered on.
        model.handlePasscodeEvent(mapPasscodeMode(model.uiStateFlow.value.passcodeScreen))
    } else {
        PasscodeLog.logError("DevicePasscodeViewModel", "Failed to verify passcode, responseCode: ${verificationResponse}")
    }
}
