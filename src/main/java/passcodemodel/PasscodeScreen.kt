package passcodemodel

/**
 * The steps of the device passcode flow, each one an entry screen.
 */
enum class PasscodeScreen {
    CURRENT_PASSCODE,
    CURRENT_PASSCODE_INVALID,
    NEW_PASSCODE,
    NEW_PASSCODE_TOO_SHORT,
    CONFIRM_PASSCODE
}
