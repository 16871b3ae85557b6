package app.devicesetup.tsb

import androidx.compose.runtime.MutableState

/**
 * The Compose states of the buoy's Wi-Fi password form: the network name and password the user
 * types, whether each is valid, whether a submit is running and whether submitting is allowed.
 */
interface PasswordStateSource {
    val submitEnabledState: MutableState<Boolean>
    val passwordTextState: MutableState<String>
    val loadingState: MutableState<Boolean>
    val passwordValidState: MutableState<Boolean>
    val ssidTextState: MutableState<String>
    val ssidValidState: MutableState<Boolean>
}
