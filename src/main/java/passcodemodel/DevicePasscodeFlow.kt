package passcodemodel

import com.garmin.android.apps.dive.R

/**
 * The device passcode flows, each with the screen it starts on: setting a passcode starts with
 * the new passcode, changing it with the current one.
 */
enum class DevicePasscodeFlow(val passcodeScreen: PasscodeScreen) {
    SET_PASSCODE(PasscodeScreen.NEW_PASSCODE),
    CHANGE_PASSCODE(PasscodeScreen.CURRENT_PASSCODE);

    /** The message shown once the flow has finished. */
    val completeMessageRes: Int
        get() = when (this) {
            SET_PASSCODE -> R.string.passcode_set_message
            CHANGE_PASSCODE -> R.string.passcode_changed_message
        }
}
