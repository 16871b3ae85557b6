package app.dive.util2

import passcodemodel.PasscodeScreen

/**
 * The screen that follows [screen] once its step has succeeded: the current passcode leads to the
 * new one, the new one to its confirmation, and the confirmation ends the flow (null).
 */
fun mapPasscodeMode(screen: PasscodeScreen): PasscodeScreen? =
    when (screen) {
        PasscodeScreen.CURRENT_PASSCODE,
        PasscodeScreen.CURRENT_PASSCODE_INVALID -> PasscodeScreen.NEW_PASSCODE
        PasscodeScreen.NEW_PASSCODE,
        PasscodeScreen.NEW_PASSCODE_TOO_SHORT -> PasscodeScreen.CONFIRM_PASSCODE
        PasscodeScreen.CONFIRM_PASSCODE -> null
    }
