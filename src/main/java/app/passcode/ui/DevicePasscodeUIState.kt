/*
 * Holds one immutable snapshot of the passcode screen; the passcode coroutines replace it with
 * copies that change only their outcome flags.
 */
package app.passcode.ui

import passcodemodel.PasscodeScreen

data class DevicePasscodeUiState(
    val passcodeScreen : PasscodeScreen,
    val currentPasscode : String = "",
    val newPasscode : String = "",
    val confirmedPasscode : String = "",
    val remainingAttempts : Int = 5,
    val passcodeMismatch : Boolean = false,
    val passcodeMismatchDialog : Boolean = false,
    val passcodeBlocked : Boolean = false,
    val passcodeLocked : Boolean = false,
    val loading : Boolean = true,
    val complete : Boolean = false,
    val error : Boolean = false,
    val passcodeReset : Boolean = false,
    val hasWalletSetUp : Boolean = false
)
