package passcodemodel

/**
 * The device passcode flows, each with the screen it starts on: setting a passcode starts with
 * the new passcode, changing it with the current one.
 */
enum class DevicePasscodeFlow(val passcodeScreen: PasscodeScreen) {
    SET_PASSCODE(PasscodeScreen.NEW_PASSCODE),
    CHANGE_PASSCODE(PasscodeScreen.CURRENT_PASSCODE)
}
