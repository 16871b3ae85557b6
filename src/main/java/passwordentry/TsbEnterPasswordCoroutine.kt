package passwordentry

import androidx.compose.runtime.MutableState

/** The Compose state of a password-entry screen: both inputs and the submit outcome flags. */
interface TsbEnterPasswordCoroutine {
    val passwordInput: MutableState<String>
    val confirmInput: MutableState<String>
    val showSuccess: MutableState<Boolean>
    val showFailure: MutableState<Boolean>
    val showDuplicate: MutableState<Boolean>
    val isSubmitting: MutableState<Boolean>
}
