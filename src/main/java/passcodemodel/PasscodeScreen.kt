package passcodemodel

import com.garmin.android.apps.dive.R

/**
 * The steps of the device passcode flow, each one an entry screen.
 */
enum class PasscodeScreen {
    CURRENT_PASSCODE,
    CURRENT_PASSCODE_INVALID,
    NEW_PASSCODE,
    NEW_PASSCODE_TOO_SHORT,
    CONFIRM_PASSCODE;

    /** The title shown above the entry field. */
    val titleRes: Int
        get() = when (this) {
            CURRENT_PASSCODE, CURRENT_PASSCODE_INVALID -> R.string.passcode_current_title
            NEW_PASSCODE, NEW_PASSCODE_TOO_SHORT -> R.string.passcode_new_title
            CONFIRM_PASSCODE -> R.string.passcode_confirm_title
        }

    /** The hint below the title, or null for none. */
    val subtitleRes: Int?
        get() = when (this) {
            NEW_PASSCODE -> R.string.passcode_new_subtitle
            NEW_PASSCODE_TOO_SHORT -> R.string.passcode_new_too_short_subtitle
            CURRENT_PASSCODE, CURRENT_PASSCODE_INVALID, CONFIRM_PASSCODE -> null
        }

    /** The message shown after a mismatch, or null for none. */
    val messageRes: Int?
        get() = when (this) {
            CURRENT_PASSCODE -> R.string.passcode_current_mismatch_message
            CURRENT_PASSCODE_INVALID -> R.string.passcode_current_invalid_message
            CONFIRM_PASSCODE -> R.string.passcode_confirm_mismatch_message
            NEW_PASSCODE, NEW_PASSCODE_TOO_SHORT -> null
        }
}
